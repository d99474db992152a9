/*
 * Dialog that shows an HTML string in a WebView and closes when the delete view is tapped; the
 * constructor sets and binds the content view before loading the HTML.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;

public class NoticeDialog extends Dialog
{
	@Nullable
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@Nullable
	@BindView(R.id.content)
	WebView content;

	BaseActivity activity;

	public NoticeDialog(@NonNull BaseActivity activity, String html)
	{
		super(activity, R.style.dialog_Common);
		this.activity = activity;
		setContentView(R.layout.ui_dialog_notic);
		// Binding must follow setContentView so the ids can be found in the dialog's layout.
		ButterKnife.bind(this);

		// The MIME type carries the charset, so UTF-8 text in the HTML renders correctly.
		content.loadData(html, "text/html; charset=UTF-8", null);
		content.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading the link in this same WebView and returning true keeps navigation inside
				// the dialog.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@OnClick(R.id.delete)
	public void delete()
	{
		this.dismiss();
	}

	@Override
	public void show()
	{
		super.show();
	}

}

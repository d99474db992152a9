/*
 * Supplies a PromptDialog from HomeModule.providePromptDialog; get delegates to
 * providePromptDialog and create wraps the constructor.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromptDialogFactory2  implements Factory<PromptDialog> {

    private final HomeModule module;

    public PromptDialogFactory2(HomeModule module) {
        this.module = module;
    }

    @Override
    public PromptDialog get() {
        return providePromptDialog();
    }

    /**
     * Goes back to the module on each call, caching nothing, and throws NullPointerException with
     * the message below when the module returns null.
     */
    public PromptDialog providePromptDialog(){
        return Preconditions.checkNotNull(
                module.providePromptDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PromptDialogFactory2 create(HomeModule module) {
        return new PromptDialogFactory2(module);
    }
}

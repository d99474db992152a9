/*
 * Lets a caller set the rxErrorHandler field on a LoginPresenter. injectMembers does nothing, so
 * the static setter is the only step that fills the field.
 */
package com.tortanor.commissionagent.presenter;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  @Override
  public void injectMembers(LoginPresenter instance) {
    // Injection is done through the static method below.
  }

  /**
   * Assigns the field directly and does no null check, so a null handler is stored as is.
   */
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}

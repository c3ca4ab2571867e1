/*
 * Network callback that ignores its result and error and asks RegisterFragment to reload the
 * captcha for the fragment held by its owner.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ResultCallback implements ICallBack {

 public final RegisterFragment.CaptchaCallback owner;

 public ResultCallback(RegisterFragment.CaptchaCallback owner) {
  this.owner = owner;
 }

 @Override
 public void onResult(Object result, ErrorInfo errorInfo) {
  String resp = (String) result;
  RegisterFragment.reloadCaptcha(owner.fragment);
 }
}

/*
 * Result handler given to FingerprintAuthHelper: it ignores the result and the error, fills in the
 * saved password, then submits the page.
 */
package app.ralvovia.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SejamCallback implements ICallBack<Void>
{
	public final SejamPassBase fragment;



	public SejamCallback(final SejamPassBase fragment)
	{
		this.fragment = fragment;
	}



	@Override
	public void onResult(final Void result, final ErrorInfo errorInfo)
	{
		SejamPassBase.fillSavedPassword(this.fragment);
		this.fragment.submitPass();
	}
}

package com.sromku.simple.fb.listeners;

import java.util.List;

/**
 * The classes that extend this interface will have access to several methods
 * that will help you to understand the status of your request to facebook
 * graph.
 * 
 */
public interface OnRequestListener extends OnErrorListener {

	/**
	 * On complete listener. This call back means that the request is finished
	 * and received results
	 * 
	 * @param response
	 * @param requestId
	 */
	void onComplete(List<String> response, String requestId);

	/**
	 * On user cancel the Dialog.
	 */
	void onCancel();
}

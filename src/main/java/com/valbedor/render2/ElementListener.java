/*
 * Callback that CommandList.dispatch calls once per element, in list order.
 */
package com.valbedor.render2;

public abstract interface  ElementListener {
	public abstract void onElement(com.valbedor.render2.Element element);
}

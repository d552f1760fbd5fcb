/*
 * Keeps a list of elements guarded by its own monitor and replays them in insertion order, either
 * to a listener or into another list.
 */
package com.valbedor.render2;

import java.util.Iterator;
import java.util.LinkedList;

/*
 * Holds elements and hands them out under a lock.
 */
public    abstract class  CommandList{
	LinkedList elements = new LinkedList();
	public void add(com.valbedor.render2.Element e) {
		synchronized (elements) {
			elements.add(e);
		}
	}

	/**
	 * The lock is held while the listener runs, so add, clear and copyTo from other threads wait
	 * for the whole pass.
	 */
	public void dispatch(ElementListener listener) {
		synchronized (elements) {
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				com.valbedor.render2.Element element = (com.valbedor.render2.Element) iterator.next();
				listener.onElement(element);
			}
		}
	}

	public void copyTo(LinkedList dest) {
		synchronized (elements) {
			for (Iterator ite = elements.iterator(); ite.hasNext();) {
				com.valbedor.render2.Element element = (com.valbedor.render2.Element) ite.next();
				dest.add(element);
			}
		}
	}

	public void clear() {
		synchronized (elements) {
			elements.clear();
		}
	}

	public int size() {
		return elements.size();
	}
}

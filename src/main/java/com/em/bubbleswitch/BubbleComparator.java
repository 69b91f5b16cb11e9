/*
 * Orders bubbles alphabetically by their Tag text, ignoring letter case.
 */
package com.em.bubbleswitch;

import java.util.Comparator;

public class BubbleComparator implements Comparator<Bubble> {

	@Override
	public int compare(Bubble lhs, Bubble rhs) {
		return lhs.Tag.compareToIgnoreCase(rhs.Tag);
	}

}

/*
 * Treats two buffer objects as matching when their wrapped requests share a uid, returning 0 then
 * and 1 otherwise, including for null, so it tests equality only.
 */
package de.ixravan.mobile;

import de.ixravan.util.android.BufferObject;

import java.util.Comparator;

/** comparator for buffered stream objects ***/
public class StreamComparator implements Comparator<BufferObject> {
	@Override
	public int compare(BufferObject a, BufferObject b) {
		if(a == null || b == null)
			return 1;
		BufferredStreamRequest ra = (BufferredStreamRequest) a.getObject();
		BufferredStreamRequest rb = (BufferredStreamRequest) b.getObject();
		if(ra.uid.equals(rb.uid))
			return 0;
		else
			return 1;
	}
}

package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * maintain a persistent ring buffer that makes sure serializable objects resist application shutdowns.
 * the persistent buffer can optionally use a comparator to replace intermediate updates.
 * 
 */
public class PersistentRingBuffer {
	private static final String TAG = "PersistentRingBuffer";
	private static final boolean DEBUG = false;

	private File bufferFile;
	/**
	 * If this is null, push never replaces entries, and pop with a non-null argument needs it to
	 * be set.
	 */
	private Comparator comparator = null;
	public List<Object> buffer;
	private int size;
	
	/**
	 * instantiate {@link PersistentRingBuffer}.
	 * 
	 * @param size the size of the persistent buffer for this instance.
	 * @param folder the folder where the persistent buffer should be stored in the file system.
	 * @throws IOException in case of file system i/o error.
	 */
	public PersistentRingBuffer(int size, File folder) throws IOException {
		this(size, folder, null);
	}
	
	/**
	 * instantiate {@link PersistentRingBuffer}.
	 * 
	 * @param size the size of the persistent buffer for this instance.
	 * @param folder the folder where the persistent buffer should be stored in the file system.
	 * @param comparator the comparator to use to detect stream intermediate update calls to dismiss
	 * @throws IOException in case of file system i/o error.
	 */
	public PersistentRingBuffer(int size, File folder, Comparator comparator) throws IOException {
		super();
		this.size = size;
		this.buffer = new LinkedList<Object>();
		this.comparator = comparator;
		
		// create data file if not yet exists
		folder.mkdirs();
		// An empty file is written at first run, so readBuffer finds a valid stream header.
		bufferFile = new File(folder.getAbsolutePath()+File.separator+".buffer.ser");
		if(!bufferFile.exists()) {
			bufferFile.createNewFile();
			this.writeBuffer(); // create empty file for persistent store
		}
		
		this.readBuffer();
	}
	
	/**
	 * returns the current number of elements in the queue.
	 * @return the buffer size.
	 */
	public int size() {
		return buffer.size();
	}
	
	/**
	 * drops the first element as fifo.
	 * @return the first element.
	 */
	private Object dropFirst() {
		return this.dropFirst(null);
	}

	/**
	 * drops the first element as fifo.
	 * @return the first element.
	 */
	private Object dropFirst(Object peekCompareWith) {
		synchronized(buffer) {
			if(buffer.size() <= 0)
				return null;
			// When the head does not match, nothing is removed and null is returned.
			if(peekCompareWith != null && this.comparator.compare(buffer.get(0), peekCompareWith) != 0)
				return null; // only dropFirst() when peek matches given object
			return buffer.remove(0);
		}		
	}
	
	/**
	 * drops the last element.
	 * @return the last element.
	 */
	private Object dropLast() {
		synchronized(buffer) {
			// This is only reached after isLast found a last element, so the buffer is not empty.
			return buffer.remove(buffer.size()-1);
		}
	}
	
	/**
	 * appends a tailing element.
	 * @param o the element to be appended.
	 */
	private void appendTail(Object o) {
		synchronized(buffer) {
			buffer.add(o);
		}
	}

	/**
	 * checks if given element matches last element in the buffer based on the comparator.
	 * @param o the element to check if it is the last.
	 * @return true when element matches last element.
	 */
	private boolean isLast(Object o) {
		if(this.comparator == null)
			return false;
		synchronized(buffer) {
			if(buffer.size() <= 0)
				return false;
			if(this.comparator.compare(buffer.get(buffer.size()-1), o) == 0)
				return true;
			return false;
		}
	}
	
	/**
	 * places an element at the end of the ring buffer.
	 * @return true.
	 */
	public synchronized boolean push(Object o) {
		if(o == null)
			throw new NullPointerException("parameter may not be null");
		synchronized(buffer) {
			// stream intermediate updates are dismissed by using the given comparator
			if(this.isLast(o)) {
				this.dropLast();
			} 
			// check if buffer is full, if so, drop first elements
			while(buffer.size() >= size && buffer.size() > 0)
				this.dropFirst();
			this.appendTail(o);
			// Every push rewrites the whole file.
			this.writeBuffer();
			return true;
		}
	}
	
	/**
	 * removes the head element in the ring buffer.
	 * @return the head element.
	 */
	public synchronized Object pop() {
		return this.pop(null);
	}
	
	/**
	 * removes the head element in the ring buffer if it matches the given object based on the comparator.
	 * @param peekCompareWith the element to conditionally use with the dropFirst() operation.
	 * @return the head element when the pop was successful.
	 */
	public synchronized Object pop(Object peekCompareWith) {
		synchronized(buffer) {
			// An empty buffer throws. A null return means the head did not match and nothing
			// changed.
			if(buffer.size() <= 0)
				throw new NoSuchElementException();
			Object o = this.dropFirst(peekCompareWith);
			// The file is only rewritten when something was actually removed.
			if(o != null)
				this.writeBuffer();
			return o;
		}
	}
	
	/**
	 * gets the head element in the ring buffer.
	 * @return the head element.
	 */
	public synchronized Object peek() {
		if(buffer.size() <= 0)
			throw new NoSuchElementException();
		return buffer.get(0);
	}
	
	/**
	 * The file holds the entries in order, one serialized object each, and write errors are only
	 * printed.
	 */
	protected void writeBuffer() {
		ObjectOutputStream os = null;
		try {		
			synchronized(buffer) {
				os = new ObjectOutputStream(new FileOutputStream(bufferFile));
				Iterator<Object> iter = buffer.iterator();
				while(iter.hasNext()) {
					Object o = iter.next();
					os.writeObject(o);
				}
				os.flush();
				os.close();
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(os != null)
					os.close();
			}
			catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected void readBuffer() {
		if(!bufferFile.exists())
			return;
		synchronized(buffer) {
			buffer.clear();
			ObjectInputStream is = null;
			try {
				is = new ObjectInputStream(new FileInputStream(bufferFile));
	            for(;;) {
	            	// Reading stops at EOFException, the normal end of the file. Other errors keep
	            	// the entries read so far.
	            	Object o = is.readObject();
	            	if(o == null)
	            		break;
	            	buffer.add(o);
	            }
			}
			catch(EOFException e) {
				// ignore, all objects read
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			finally {        
				try {
					if(is != null)
						is.close();
				}
				catch(IOException e) {
					e.printStackTrace();
				}
			}				
		}
	}
	
}

/*
 * Keeps HTTP cookies in an in-memory list mirrored to a serialized file named .cookie.ser inside a
 * given folder. The constructor creates the folder and an empty file if needed, then loads that
 * file. Every mutating method rewrites the whole file after changing the list. All list access
 * synchronizes on the list itself. Failures while reading or writing the file are printed, not
 * thrown.
 */
package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/** 
 *<p>implement android persistent {@link CookieStore}.</p>
*/
public class PersistentCookieStore implements CookieStore {

	private File cookieFile = null;
	private List<Cookie> cookies = new ArrayList<Cookie>();
	
	public PersistentCookieStore(File folder) throws IOException {
		super();
		folder.mkdirs();
		cookieFile = new File(folder.getAbsolutePath()+File.separator+".cookie.ser");
		if(!cookieFile.exists()) {
			cookieFile.createNewFile();
			// Writing the empty list still writes a stream header, so readCookies can open the
			// file and meet end of stream at once.
			this.writeCookies(); // create empty file for persistent store
		}
		this.readCookies();
	}

	protected void writeCookies() {
		try {		
			synchronized(cookies) {
				FileOutputStream fos = new FileOutputStream(cookieFile);
				try {
					ObjectOutputStream os = new ObjectOutputStream(fos);
					Iterator<Cookie> iter = cookies.iterator();
					while(iter.hasNext()) {
						Cookie o = iter.next();
						// Each cookie is wrapped, so the file is a plain sequence of wrapper
						// objects that readCookies reads back in the same order.
						os.writeObject(new SerializableCookie(o));
					}
					os.flush();
					os.close();
				}
				finally {
					fos.close();
				}
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	protected void readCookies() {
		if(!cookieFile.exists())
			return;
		synchronized(cookies) {
			// Clearing first makes the file replace the in-memory list rather than merge into it.
			cookies.clear();
			ObjectInputStream is = null;
			try {
				is = new ObjectInputStream(new FileInputStream(cookieFile));
	            // Reading normally ends with the EOFException caught below, once the last stored
	            // object has been read.
	            for(;;) {
	            	SerializableCookie o = (SerializableCookie) is.readObject();
	            	if(o == null)
	            		break;
	            	cookies.add(o.getCookie());
	            }
			}
			catch(EOFException e) {
				// ignore, all cookies read
			}
			catch(Exception e) {
				// Any other failure keeps the cookies read up to that point.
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

	@Override
	public void addCookie(Cookie cookie) {
		if(cookie == null)
			throw new NullPointerException("parameter cookie may not be null");
		synchronized(cookies) {
			// A cookie replaces an earlier one with the same name, domain and path, and every
			// add is persisted at once.
			for(int i=0; i<cookies.size(); i++) {
				if(sameCookie(cookies.get(i), cookie))
					cookies.remove(i--);
			}
			cookies.add(cookie);
			writeCookies();
		}
	}

	/**
	 * A null domain counts as an empty string and a null path as "/", so a cookie with a null path
	 * matches one whose path is "/". Domains are compared ignoring case, while names and paths
	 * must match exactly.
	 */
	private static boolean sameCookie(Cookie a, Cookie b) {
		String da = a.getDomain() == null ? "" : a.getDomain();
		String db = b.getDomain() == null ? "" : b.getDomain();
		String pa = a.getPath() == null ? "/" : a.getPath();
		String pb = b.getPath() == null ? "/" : b.getPath();
		return a.getName().equals(b.getName()) && da.equalsIgnoreCase(db) && pa.equals(pb);
	}
	
	@Override
	public void clear() {
		synchronized(cookies) {
			cookies.clear();
			writeCookies();
		}
	}
	
	@Override
	public boolean clearExpired(Date date) {
		// A null date removes nothing and reports no change.
		if(date == null)
			return false;
		synchronized(cookies) {
			boolean modified = false;
			for(int i=0; i<cookies.size(); i++) {
				Cookie c = cookies.get(i);
				Date expire = c.getExpiryDate();
				if(expire != null && expire.before(date)) {
					cookies.remove(i--); // recheck the index the next cookie moved into
					modified = true;
				}
			}
			// The file is rewritten only when at least one cookie was removed.
			if(modified)
				writeCookies();
			return modified;
		}
	}

	@Override
	public List<Cookie> getCookies() {
		synchronized(cookies) {
			// Returning a copy lets callers iterate without holding the lock, and their changes
			// never reach the stored list.
			return new ArrayList<Cookie>(cookies);
		}
	}

}

package de.ixravan.util.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json serializer for the android json implementation that operates on
 * instances of {@link BufferObject}. see http://www.json.org/ for json definition.
 * 
 */
public class JsonSerializer implements ObjectSerializer {
	
	@Override
	public String serialize(Object o) {
		// The stored form is a two-element array: the object, then its create time.
		BufferObject buffer = (BufferObject) o;
		List<Object> obj = new ArrayList<Object>();
		obj.add(buffer.getObject());
		obj.add(buffer.getCreateTime());
		return ((JSONArray) this.transformOut(obj)).toString();
	}
	
	@Override
	public Object deserialize(String s) {
		try {
			// Top-level input that is not an array throws ClassCastException. JSON errors are
			// rethrown unchecked.
			Object[] obj = (Object[]) this.transformIn((JSONArray) new JSONTokener(s).nextValue());
			// The second element must come back as a Long, or the cast throws.
			return new BufferObject(obj[0], (Long) obj[1]);
		}
		catch (JSONException e) {
			throw new RuntimeException(e);
		}			
	}

	/**
	 * <p>recursively converts json deserialized object data structures (JSONObject, JSONArray) into 
	 * Java data structures. json arrays become Object arrays, json objects become maps.</p>
	 * 
	 * @param o the object as json deserialized object
	 * @return the converted object
	 */
	public Object transformIn(Object o) {
		// first handle immutables
		if(o instanceof Number || o instanceof Boolean || o instanceof String) {
			return o;
		}
		else if(o == JSONObject.NULL) {
			return null;
		}
		else if(o instanceof JSONArray) {
			JSONArray in = (JSONArray) o;
			ArrayList<Object> a = new ArrayList<Object>(); // keep order of elements
			for(int i=0; i<in.length(); i++) {
				try {
					a.add(this.transformIn(in.get(i)));
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
			// Arrays come back as Object[], so a List that was serialized is returned as an array.
			return a.toArray();
		}
		else if(o instanceof JSONObject) {
			JSONObject in = (JSONObject) o;
			HashMap<String, Object> out = new HashMap<String, Object>();
			Iterator<?> keys = in.keys();
			while(keys.hasNext()) {
				String key = keys.next().toString();
				try {
					out.put(key, this.transformIn(in.get(key)));
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
			// Key order is not kept.
			return out;
		}

		throw new RuntimeException("unsupported class for json deserialization: "+o.getClass().getName());
	}

	/**
	 * <p>recursively converts java collections and maps (e.g. List, Set, Map, Array) into JSONObject or JSONArray.</p>
	 * 
	 * @param o the object as Java data structure
	 * @return the transformed object
	 */
	@SuppressWarnings("unchecked")
	public Object transformOut(Object o) {
		// first handle immutables
		if(o instanceof Number || o instanceof Boolean || o instanceof String) {
			return o;
		}
		else if(o == null) {
			return JSONObject.NULL;
		}
		else if(o instanceof Collection<?> || o.getClass().isArray()) {
			// convert collections and arrays to json array
			JSONArray out = new JSONArray();
			@SuppressWarnings("rawtypes")
			Collection in = o.getClass().isArray() ? Arrays.asList((Object[])o) : (Collection<?>)o; 
			Iterator<Object> iterator = in.iterator();
			while(iterator.hasNext()) {
				Object item = iterator.next();
				out.put(this.transformOut(item));
			}
			return out;
		}
		else if(o instanceof Map) {
			// convert maps to json objects, keys are expected to be strings
			JSONObject out = new JSONObject();
			Map<Object, Object> in = (Map<Object, Object>) o; 
			Iterator<Object> iterator = in.keySet().iterator();
			while(iterator.hasNext()) {
				// A key that is not a String throws ClassCastException.
				String key = (String) iterator.next();
				Object item = in.get(key);
				try {
					out.put(key, this.transformOut(item));
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
			return out;
		}
		
		// Any other type, such as Character, is rejected.
		throw new RuntimeException("unsupported class for json serialization: "+o.getClass().getName());
	}

}

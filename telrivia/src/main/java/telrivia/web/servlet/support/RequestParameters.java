/*
 * Keeps a mutable map from parameter name to String[] values and renders it as a URL query string.
 * The map starts empty, as a copy of a request's parameter map, or as a copy of another instance.
 * The copies share the value arrays, but addParameter and setParameter replace arrays instead of
 * writing into them.
 */
package telrivia.web.servlet.support;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

import telrivia.net.UrlEncoder;

public class RequestParameters {
	
	private final Map params;
	
	public RequestParameters() {
		this.params = new HashMap();
	}
	
	public RequestParameters(ServletRequest request) {
		this.params = new HashMap(request.getParameterMap());
	}
	
	public RequestParameters(RequestParameters toCopy) {
		this.params = new HashMap(toCopy.params);
	}

	public boolean containsParameter(String name) {
		return this.params.containsKey(name);
	}

	/**
	 * Builds a new array one slot longer, so the stored array is never mutated in place; for
	 * example, ["a"] plus "b" gives ["a","b"].
	 */
	public void addParameter(String name, String value) {
		String[] values = (String[]) this.params.get(name);
		if (values == null) {
			values = new String[1];
		} else {
			String[] grown = new String[values.length + 1];
			System.arraycopy(values, 0, grown, 0, values.length);
			values = grown;
		}
		this.params.put(name, values);
		values[values.length - 1] = value;
	}

	public String[] setParameter(String name, String value) {
		return setParameter(name, new String[] { value });
	}

	public String[] setParameter(String name, int value) {
		return setParameter(name, String.valueOf(value));
	}

	public String[] setParameter(String name, Integer value) {
		return setParameter(name, String.valueOf(value));
	}

	public String[] setParameter(String name, long value) {
		return setParameter(name, String.valueOf(value));
	}
	
	public String[] setParameter(String name, Long value) {
		return setParameter(name, String.valueOf(value));
	}
	
	public String[] setParameter(String name, String[] values) {
		// Returns the values previously stored under the name, or null if there were none.
		return (String[]) this.params.put(name, values);
	}
	
	public String[] removeParameter(String name) {
		return (String[]) this.params.remove(name);
	}
	
	public String getParameter(String name) {
		String[] values = (String[]) this.params.get(name);
		if (values == null) {
			return null;
		} else {
			// Only the first of several values is returned.
			return values[0];
		}
	}
	
	public String[] getParameterValues(String name) {
		return (String[]) this.params.get(name);
	}
	
	/**
	 * Emits ?k=v pairs with the key and value URL-encoded, repeating the key for each value; for
	 * example, {a:[1,2]} gives ?a=1&a=2. A null value renders as empty, no parameters give "", and
	 * key order follows HashMap iteration.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (!this.params.isEmpty()) {
			sb.append('?');
		}
		for (Iterator it = this.params.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			String[] values = (String[]) this.params.get(key);
			for (int i = 0; i < values.length; i++) {
				sb.append(UrlEncoder.encode(key));
				sb.append('=');
				sb.append(values[i] == null ? "" : UrlEncoder.encode(values[i]));
				// A separator is written after every pair except the last value of the last key.
				if (i < values.length - 1 || it.hasNext()) {
					sb.append('&');
				}
			}
		}
		return sb.toString();
	}
}

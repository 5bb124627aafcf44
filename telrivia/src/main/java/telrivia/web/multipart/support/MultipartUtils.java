package telrivia.web.multipart.support;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.web.multipart.MultipartFile;

import telrivia.io.RuntimeIOException;

/**
 * Collection of utilities for use with <code>MultipartFile</code>s.
 */
public final class MultipartUtils {

	/**
	 * Returns an <code>InputStream</code> for the given
	 * <code>MultipartFile</code>. Returns <code>null</code> if
	 * <code>multipartFile</code> is <code>null</code>.
	 * 
	 * @see org.springframework.web.multipart.MultipartFile#getInputStream()
	 */
	public static final InputStream getInputStream(MultipartFile multipartFile) {
		if (multipartFile == null) {
			return null;
		}

		try {
			return multipartFile.getInputStream();
		}
		catch (IOException ex) {
			throw new RuntimeIOException("IOException while getting InputStream from MultipartFile", ex);
		}
	}

	/**
	 * Returns the original filename of the given <code>MultipartFile</code>.
	 * Returns maybe <code>null</code> if the given <code>multipartFile</code>
	 * is <code>null</code>, or if <code>getOriginalFilename()</code> returns
	 * <code>null</code> or the empty <code>String</code>.
	 * 
	 * @see org.springframework.web.multipart.MultipartFile#getOriginalFilename()
	 */
	public static final String getOriginalFilename(MultipartFile multipartFile) {
		if (multipartFile == null) {
			return null;
		}
		String originalFilename = multipartFile.getOriginalFilename();
		if ("".equals(originalFilename)) {
			return null;
		}
		return originalFilename;
	}

	/**
	 * Returns the filename portion of the given filename <code>String</code>.
	 * Both Windows and Unix path separators are taken into account.
	 * 
	 * <p>
	 * This method is helpful in case
	 * <code>MultipartFile#getOriginalFilename()</code> returns the filename of
	 * the client's local filesystem.
	 * </p>
	 */
	public static final String removePath(String filename) {
		if (filename == null) {
			return null;
		}
		try {
			return filename.substring(filename.replace('\\', '/').lastIndexOf('/') + 1);
		}
		catch (StringIndexOutOfBoundsException ex) {
			return filename;
		}
	}

	/**
	 * Returns the path portion of the given filename <code>String</code>. Both
	 * Windows and Unix path separators are taken into account.
	 */
	public static final String getPath(String filename) {
		if (filename == null) {
			return null;
		}
		try {
			return filename.substring(0, filename.replace('\\', '/').lastIndexOf('/'));
		}
		catch (StringIndexOutOfBoundsException ex) {
			return filename;
		}
	}

	/**
	 * Returns the filename of the given filename <code>String</code> without
	 * extension (including the <code>.</code>). The filename can be with or
	 * without path.
	 */
	public static final String removeExtension(String filename) {
		if (filename == null) {
			return null;
		}
		try {
			return filename.substring(0, filename.lastIndexOf('.'));
		}
		catch (StringIndexOutOfBoundsException ex) {
			return filename;
		}
	}

	/**
	 * Returns the extension (no <code>.</code> included) of the given filename
	 * <code>String</code>.
	 */
	public static final String getExtension(String filename) {
		if (filename == null) {
			return null;
		}
		try {
			return filename.substring(filename.lastIndexOf('.') + 1);
		}
		catch (StringIndexOutOfBoundsException ex) {
			return filename;
		}
	}

	/**
	 * Returns the extension (with <code>.</code> included) of the given
	 * filename <code>String</code>.
	 */
	public static final String getDottedExtension(String filename) {
		if (filename == null) {
			return null;
		}
		try {
			return filename.substring(filename.lastIndexOf('.'));
		}
		catch (StringIndexOutOfBoundsException ex) {
			return filename;
		}
	}

	private MultipartUtils() {
		// utility class
	}

}

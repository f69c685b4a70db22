package selrobex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A byte array output stream whose bytes are read back without copying. */
public class FastByteArrayOutputStream extends ByteArrayOutputStream {

	public InputStream getInputStream() {
		return new ByteArrayInputStream(buf, 0, count);
	}
}

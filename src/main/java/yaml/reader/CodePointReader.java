/*
 * Turns a YAML string into a buffer of code points that is refilled in chunks of up to 1024 chars.
 * Each chunk is checked against the allowed character ranges. isAvailable does the refilling,
 * peek, prefix and forward read through it, and take moves the position directly. forward and take
 * keep index, line and column up to date for the snakeyaml Marks built by mark.
 */
package yaml.reader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.reader.ReaderException;
import org.yaml.snakeyaml.scanner.Constant;

public final class CodePointReader {
	public final StringReader reader;
	public final char[] buffer;
	public int pointer;
	public int limit;
	public int index;
	public int charIndex;
	public int[] codePoints;

	public final String name;

	public boolean eof;


	public CodePointReader(String yaml) {
		this.reader = new StringReader(yaml);
		this.pointer = 0;
		this.index = 0;
		this.charIndex = 0;
		this.line = 0;
		this.column = 0;
		this.codePoints = new int[0];
		this.limit = 0;
		this.eof = false;
		// Has one extra slot so that a chunk ending in a high surrogate can read its low surrogate
		// into position 1024.
		this.buffer = new char[1025];
		this.name = "'string'";
	}

	public int line;
	public int column;


	/**
	 * Reads more input when fewer than {@code length + 1} code points are buffered.
	 */
	public final boolean isAvailable(int length) {
		// Returns without reading when enough is buffered or the input is done. Otherwise it
		// refills at most once, so a large length can still give false.
		if (eof || pointer + length < limit) {
			return pointer + length < limit;
		}
		Reader reader = this.reader;
		int nRead;
		try {
			nRead = reader.read(this.buffer, 0, 1024);
			if (nRead > 0) {
				int charsLeft = limit - pointer;
				// Moves the unconsumed tail to the front and grows the array by nRead. Example:
				// pointer 3, limit 5 and nRead 4 give six slots, with new code points written from
				// slot 2.
				codePoints = Arrays.copyOfRange(codePoints, pointer, limit + nRead);
				// Keeps a surrogate pair together across chunks; reaching the end here instead
				// sets eof.
				if (Character.isHighSurrogate(buffer[nRead - 1])) {
					if (reader.read(this.buffer, nRead, 1) == -1) {
						eof = true;
					} else {
						nRead++;
					}
				}
				int nonPrintable = 32;
				int i = 0;
				while (i < nRead) {
					// A pair decodes to one code point, so the array can be longer than limit,
					// which marks the real end.
					int codePoint = Character.codePointAt(buffer, i);
					codePoints[charsLeft] = codePoint;
					if ((codePoint >= 0x20 && codePoint <= 0x7E) || (codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || codePoint == 0x85)
							|| (codePoint >= 0xA0 && codePoint <= 0xD7FF) || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
							|| (codePoint >= 0x10000 && codePoint <= 0x10FFFF)) {
						i += Character.charCount(codePoint);
					} else {
						// Ends the scan at the first disallowed code point.
						nonPrintable = codePoint;
						i = nRead;
					}
					charsLeft++;
				}
				limit = charsLeft;
				pointer = 0;
				if (nonPrintable != 32) {
					// charsLeft has already been incremented past the bad code point, so charsLeft
					// - 1 is its position.
					throw new ReaderException(name, charsLeft - 1, nonPrintable, "special characters are not allowed");
				}
			} else {
				eof = true;
			}
		} catch (IOException ioe) {
			throw new YAMLException(ioe);
		}
		return pointer + length < limit;
	}


	public final void forward(int i) {
		for (int n = 0; n < i; n++) {
			if (!isAvailable(0)) {
				return;
			}
			// The increment comes after the read, so the later check peeks at the code point that
			// follows c.
			int c = this.codePoints[this.pointer++];
			index++;
			charIndex++;
			// a line break, or a carriage return not followed by a line feed, starts a new line
			if (Constant.LINEBR.has(c) || (c == 13 && isAvailable(0) && this.codePoints[this.pointer] != 10)) {
				// A CR followed by LF is not counted; the LF that follows starts the new line
				// instead.
				line++;
				column = 0;
			} else if (c != 65279) {
				// Code point 65279 (U+FEFF, the byte order mark) does not advance the column.
				column++;
			}
		}
	}


	public final Mark mark() {
		return new Mark(this.name, this.index, this.line, this.column, this.codePoints, this.pointer);
	}


	public final int peek() {
		// Returns 0 past the end of the input.
		return isAvailable(0) ? this.codePoints[this.pointer] : 0;
	}


	public final int peek(int ahead) {
		return isAvailable(ahead) ? this.codePoints[this.pointer + ahead] : 0;
	}


	public final String prefix(int length) {
		if (length == 0) {
			return "";
		}
		else if (isAvailable(length)) {
			return new String(this.codePoints, this.pointer, length);
		}
		// Near the end of the input, the length is cut to what remains buffered.
		return new String(this.codePoints, this.pointer, Math.min(length, this.limit - this.pointer));
	}


	public final String take(int length) {
		String string = prefix(length);
		// All counters move by the full length, even when prefix returned fewer; line is left
		// unchanged.
		pointer += length;
		index += length;
		charIndex += length;
		column += length;
		return string;
	}

}

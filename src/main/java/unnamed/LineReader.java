/*
 * Reads '\n'-terminated lines from a file stream and decodes them with the one charset the
 * constructor accepts. Bytes read ahead sit in an 8192-byte buffer, and bufferPos and bufferLimit
 * mark its unread part across calls, so whatever follows one line starts the next call. A line
 * found inside the buffer is decoded in place; a line that runs past the buffer end is collected
 * in a LineBuffer over successive refills. close() nulls the buffer, and readLine treats a null
 * buffer as closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** A line reader over a file stream that accepts only the supported charset.
 *
 * Reading and closing synchronize on the stream.
 */
public final class LineReader implements Closeable  {
  public final FileInputStream inputStream;
  
  public byte[] buffer;
  /**
   * Bytes from bufferPos up to bufferLimit are unread; once bufferPos reaches bufferLimit, the
   * next readLine refills the buffer.
   */
  public int bufferPos;
  public int bufferLimit;
  public final Charset charset;
  
  public LineReader(FileInputStream inputStream, Charset charset) {
    if (charset == null) throw new NullPointerException();
    if (!charset.equals(CharsetHolder.SUPPORTED)) {
      Errors.fail("Unsupported encoding");
      throw new NullPointerException();
    }
    this.inputStream = inputStream;
    this.charset = charset;
    
    buffer = new byte[8192];
  }
  
  @Override
  public void close() throws IOException {
    synchronized (inputStream) {
      // A second close sees the null buffer and leaves the stream alone.
      if (buffer != null) {
        buffer = null;
        inputStream.close();
      }
    }
  }
  
  /** Reads a line. A line is terminated by a line feed ('\n'); a carriage
   * return ('\r') right before it is dropped when both are in the same buffer.
   *
   * @return A String containing the contents of the line, not including
   *         the line feed
   *
   * @exception EOFException  If the end of the stream has been reached
   * @exception IOException  If an I/O error occurs or the reader is closed
   */
  public String readLine() throws IOException {
    synchronized (inputStream) {
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }
      
      // Refill the buffer when it has been used up.
      if (bufferPos >= bufferLimit) {
        int read = inputStream.read(buffer, 0, buffer.length);
        if (read == -1) throw new EOFException();
        bufferPos = 0;
        bufferLimit = read;
      }
      
      // Now find newline...
      for (int i = bufferPos; i != bufferLimit; ++i) {
        if (buffer[i] == '\n') {
          // The trailing '\r' is left out: for bytes "ab\r\n" at bufferPos 0, '\n' is at 3 and len
          // is 3-0-1 = 2, giving "ab". The i != bufferPos test keeps an empty line from looking
          // before its own start.
          int len = (i != bufferPos && buffer[i - 1] == '\r') ? i - bufferPos - 1 : i - bufferPos;
          String value = new String(buffer, bufferPos, len, charset.name());
          bufferPos = i + 1;
          return value;
        }
      }
      
      // If no newline in buffer, allocate string buffer and copy from buffer
      LineBuffer output = new LineBuffer(this, bufferLimit - bufferPos + 80);
      while (true) {
        output.write(buffer, bufferPos, bufferLimit - bufferPos);
        // Marks the copied bytes as used, so if the read below fails, a later call refills instead
        // of copying them again.
        bufferLimit = -1;
        
        // Read more to the buffer if there is no newline in it.
        int read = inputStream.read(buffer, 0, buffer.length);
        
        if (read == -1) throw new EOFException();
        bufferPos = 0;
        bufferLimit = read;
        
        // Now find newline...
        for (int i = bufferPos; i != bufferLimit; ++i) {
          if (buffer[i] == '\n') {
            if (i != bufferPos) {
              output.write(buffer, bufferPos, i - bufferPos);
            }
            bufferPos = i + 1;
            return output.toString();
          }
        }
      }
    }
  }
}

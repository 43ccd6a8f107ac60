package unnamed;

import androidx.media3.decoder.DecoderException;

/**
 * A media decoder.
 */
public interface Decoder<I,O,E extends DecoderException>   {

  /**
   * Dequeues the decoder's next input buffer.
   */
  I dequeueInputBuffer() ;

  /**
   * Queues an input buffer to the decoder.
   *
   * @param inputBuffer The input buffer to queue.
   */
  void queueInputBuffer(I inputBuffer) ;

  /**
   * Dequeues the decoder's next output buffer.
   */
  O dequeueOutputBuffer() ;

  /**
   * Flushes the decoder.
   */
  void flush();

  /**
   * Releases the decoder.
   */
  void release();
}

/*
 * Reads an H.264-style bitstream most significant bit first from the byte range start to end,
 * skipping emulation-prevention bytes whenever the cursor crosses a byte boundary. The cursor is
 * bytePos plus bitPos, and validate asserts after each move that it stays in range. Fixed-width
 * fields and Exp-Golomb codes share this cursor, and hasBits and moreRbspData look ahead without
 * moving it.
 */
package unnamed;

public final class NalBitReader {

    public byte[] data;
    public int start;
    public int bytePos;
    public int bitPos;
    /**
     * Exclusive limit; the cursor may equal it only when bitPos is 0.
     */
    public int end;

    public NalBitReader(byte[] data, int offset, int limit) {
      this.data = data;
      start = offset;
      bytePos = offset;
      end = limit;
      bitPos = 0;
      validate();
    }

    public void validate() {
      Assertions.checkState(
          bytePos >= 0
              && (bytePos < end || (bytePos == end && bitPos == 0)));
    }

    public boolean hasBits(int bitCount) {
      int newByteOffset = bytePos;
      // Computes the end position without moving the cursor: from byte 2, bit 5, asking for 10
      // bits gives byte 3, bit 7, and each emulation byte in between adds one byte.
      int newBitOffset = bitPos + bitCount;
      int growBy = bitCount / 8;
      newByteOffset += growBy;
      newBitOffset -= growBy * 8;

      if (newBitOffset > 7) {
        newByteOffset++;
        newBitOffset -= 8;
      }

      for (int i = bytePos + 1; i <= newByteOffset && newByteOffset <= end; i++) {
        if (isEmulationPrevention(i)) {
          newByteOffset++;
          i += 2;
        }
      }

      return newByteOffset < end || (newByteOffset == end && newBitOffset == 0);
    }

    public boolean moreRbspData() {
      int tempByteOffset = bytePos;
      int tempBitOffset = bitPos;
      int leadingZeros = 0;
      // Counts leading zero bits, then restores the cursor; data remains only if the limit was not
      // hit and 2n+1 bits fit for a code with n leading zeros.
      while ((bytePos < end) && !readBit()) {
        leadingZeros++;
      }
      boolean hitLimit = (bytePos == end);
      bytePos = tempByteOffset;
      bitPos = tempBitOffset;
      return !(hitLimit) && hasBits(leadingZeros * 2 + 1);
    }

    public boolean readBit() {
      boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;
      skipBit();
      return returnValue;
    }

    public int readBits(int numBits) {
      int returnValue = 0;
      bitPos += numBits;
      // Whole bytes are consumed first; with bitPos 6 and 4 bits, the low 2 bits of this byte join
      // the top 2 bits of the next, and the mask keeps 4.
      while (bitPos > 8) {
        bitPos -= 8;
        int nextByte = (data[bytePos] & 0xFF);
        returnValue |= nextByte << bitPos;
        int increment = isEmulationPrevention(bytePos + 1) ? 2 : 1;
        bytePos += increment;
      }

      int nextByte = (data[bytePos] & 0xFF);
      returnValue |= nextByte >> (8 - bitPos);
      int mask = -1 >>> (32 - numBits);
      returnValue &= mask;

      if (bitPos == 8) {
        bitPos = 0;
        int increment = isEmulationPrevention(bytePos + 1) ? 2 : 1;
        bytePos += increment;
      }

      validate();
      return returnValue;
    }

    // Reads an unsigned Exp-Golomb coded value.
    public int readUe() {
      int leadingZeros = 0;
      while (!readBit()) {
        leadingZeros++;
      }
      // For the bits 00101, two zeros give 3 plus the value 1 read from the last two bits, which
      // is 4.
      return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    // Reads a signed Exp-Golomb coded value.
    public int readSe() {
      int value = readUe();
      // Maps 0 to 0, 1 to 1, 2 to -1, 3 to 2 and 4 to -2.
      int sign = ((value % 2) == 0) ? -1 : 1;
      return sign * ((value + 1) / 2);
    }

    // Whether the byte at offset is an emulation prevention byte (0x03 after two zero bytes).
    public boolean isEmulationPrevention(int offset) {
      // Both preceding bytes must lie at or after start, and the offset must lie before end.
      if (start <= offset - 2 && offset < end) {
        return data[offset] == 0x03
            && data[offset - 2] == 0x00
            && data[offset - 1] == 0x00;
      }
      return false;
    }

    public void skipBit() {
      if (++bitPos == 8) {
        bitPos = 0;
        int increment = isEmulationPrevention(bytePos + 1) ? 2 : 1;
        bytePos += increment;
      }
      validate();
    }

    public void skipBits(int numBits) {
      int newByteOffset = bytePos;
      int newBitOffset = bitPos;
      int grow = numBits / 8;
      newByteOffset += grow;
      newBitOffset += numBits - grow * 8;

      if (newBitOffset > 7) {
        newByteOffset++;
        newBitOffset -= 8;
      }

      for (int i = bytePos + 1; i <= newByteOffset; i++) {
        if (isEmulationPrevention(i)) {
          newByteOffset++;
          i++;
          i++;
        }
      }

      bytePos = newByteOffset;
      bitPos = newBitOffset;
      validate();
    }

    public NalBitReader() {}

  }

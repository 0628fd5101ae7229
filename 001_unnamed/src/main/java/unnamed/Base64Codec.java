/*
 * Converts bytes to Base64 text held in a byte array, with an optional newline after each full
 * line. encode passes line length 0 to encodeWithLineBreaks, which sizes the output exactly,
 * writes four characters per three input bytes and pads the last group with '='.
 */
package unnamed;

public class Base64Codec {

	public static byte[] encodeTable = {
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
		'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
		'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
		'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
	};

	public static byte[] decodeTable = new byte[0xFF];

	static {
		int i;
		// Every byte starts as -1, meaning not in the alphabet; the next loop gives each alphabet
		// character its index, and whitespace then gets -2 and '=' gets -3.
		for (i = 0 ; i < 0xFF ; i++) decodeTable[i] = -1;
		for (i = 0 ; i < encodeTable.length ; i++) decodeTable[encodeTable[i]] = (byte) i;
		decodeTable['\t'] = -2;
		decodeTable['\n'] = -2;
		decodeTable['\r'] = -2;
		decodeTable[' '] = -2;
		decodeTable['='] = -3;
	}

	public Base64Codec() { }

	/**
	 * Encode the given input bytes as Base64 string.
	 * No line breaks are added.
	 */
	public static final byte[] encode(byte[] input) {
		return encodeWithLineBreaks(input, 0);
	}
	
	/**
	 * Encode the given input bytes as Base64 string.
	 * Specify a positive line length to add line breaks, e.g. 72.
	 */
	public static final byte[] encodeWithLineBreaks(byte[] input, int lineLength) {
		// Set length.
		lineLength = (lineLength / 4) * 4;
		// The length was rounded down to a multiple of 4 so breaks fall between whole groups (70
		// becomes 68); a negative result becomes 0, meaning no breaks.
		if (lineLength < 0) lineLength = 0;

		// Prepare blocks.
		int outputLength = (((input.length + 2) / 3) * 4);
		// Example: 5 bytes give 8 characters, and with lineLength 4 one newline, 9 in total; empty
		// input gives an empty array.
		if (lineLength > 0) outputLength += (outputLength - 1) / lineLength;

		byte[] output = new byte[outputLength];

		// Main loop.
		int inPos = 0, outPos = 0, lineCount = 0;
		while (inPos + 3 <= input.length) {
			// The & 0xFF stops sign extension, so each byte adds exactly 8 bits to the 24-bit
			// block.
			int block = ((input[inPos++] & 0xFF) << 16) |
						((input[inPos++] & 0xFF) << 8) |
						((input[inPos++] & 0xFF));
			output[outPos++] = encodeTable[(block & 0x00FC0000) >> 18];
			output[outPos++] = encodeTable[(block & 0x0003F000) >> 12];
			output[outPos++] = encodeTable[(block & 0x00000FC0) >> 6];
			output[outPos++] = encodeTable[block & 0x0000003F];
			lineCount += 4;
			// Append line break.
			if ((outPos < outputLength) && (lineLength > 0) && (lineCount % lineLength == 0)) {
				// The outPos < outputLength test suppresses a newline after the last group.
				output[outPos++] = '\n';
			}
		}

		// Padding.
		if (input.length - inPos == 2) {
			// Two leftover bytes fill 16 of 24 bits: three characters carry them and one '='
			// completes the group; one leftover byte below gives two characters and two '='.
			int block = ((input[inPos++] & 0xFF) << 16) |
						((input[inPos++] & 0xFF) << 8);
			output[outPos++] = encodeTable[(block & 0x00FC0000) >> 18];
			output[outPos++] = encodeTable[(block & 0x0003F000) >> 12];
			output[outPos++] = encodeTable[(block & 0x00000FC0) >> 6];
			output[outPos++] = '=';
		} else if (input.length - inPos == 1) {
			int block = ((input[inPos++] & 0xFF) << 16);
			output[outPos++] = encodeTable[(block & 0x00FC0000) >> 18];
			output[outPos++] = encodeTable[(block & 0x0003F000) >> 12];
			output[outPos++] = '=';
			output[outPos++] = '=';
		}

		// Return.
		return output;
	}
}

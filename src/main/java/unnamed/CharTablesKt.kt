package unnamed

// Characters outside the table map to 0.
inline fun charToByte(char: Char): Byte {
    // Codes from '~' upward return 0 without indexing the table.
    return if (char < '~') CharTableData.byteTable[char.code] else 0
}
// Values outside the table map to the null character.
inline fun intToChar(int: Int): Char {
    // Indices from 117 upward return the null character.
    return if (int < 117) CharTableData.charTable[int] else '\u0000'
}

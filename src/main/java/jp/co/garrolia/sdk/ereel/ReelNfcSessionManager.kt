/*
 * Wraps an Android IsoDep tag and exchanges ISO 7816 style command APDUs with it. Each method
 * builds a CLA, INS, P1, P2 header plus length and data bytes, sends it with transceive, and reads
 * the last two response bytes as the status word. Only 90 00 counts as success; any other status
 * is logged and thrown as a ReelError of type Error_NFC, and 69 83, 69 84 and 50 00 get their own
 * messages. connect must run before any command, since IsoDep transceive works only on a connected
 * tag. Read and write take a 16-bit start address, and TUNNEL_MODE differs from RF_MODE only by
 * setting bit 0x40 in P1.
 */
package jp.co.garrolia.sdk.ereel

import android.nfc.tech.IsoDep
import android.util.Log
import kotlin.experimental.or

class ReelNfcSessionManager(
    private val reelTag: IsoDep
) {
    fun connect() {
        reelTag.connect()
    }

    val isConnected: Boolean get() {
        return reelTag.isConnected
    }

    /**
     * Closes only while connected, so a second call does nothing.
     */
    fun close() {
        if (reelTag.isConnected) {
            reelTag.close()
        }
    }

    //選択コマンドを送信する
    fun selectAPDU() {
        // Builds a SELECT by name (INS A4, P1 04) that carries a fixed 7-byte identifier, which is
        // why Lc is 07.
        var commandData:ByteArray = byteArrayOf()
        //CLA
        commandData += 0x00.toByte()
        //INS 選択コマンド
        commandData += 0xA4.toByte()
        //P1
        commandData += 0x04.toByte()
        //P2
        commandData += 0x00.toByte()
        //Lc サイズ
        commandData += 0x07.toByte()
        //データ data
        commandData += 0xD2.toByte()
        commandData += 0x76.toByte()
        commandData += 0x00.toByte()
        commandData += 0x00.toByte()
        commandData += 0x85.toByte()
        commandData += 0x01.toByte()
        commandData += 0x01.toByte()

        Log.d("REEL SDK","selectAPDU commandData = "+ byteToHex(commandData))

        val receiveData = reelTag.transceive(commandData)
        Log.d("REEL SDK","selectAPDU receiveData = "+ byteToHex(receiveData))

        // The status word is always taken from the last two bytes of the response.
        var sw1 = receiveData[receiveData.size - 2]
        var sw2 = receiveData[receiveData.size - 1]

        if (sw1 != 0x90.toByte() || sw2 != 0x00.toByte()) {
            Log.d("REEL SDK","select Error! SW1=${sw1}" + "${sw2}")
            throw ReelError(ReelErrorType.Error_NFC, "NFC error(Select error)", null)
        }
    }

    // Verifyコマンドを送信する
    fun verifyAPDU(passcode: ByteArray){

        // The passcode is appended after the header, and the log call cuts passcode.size bytes off
        // the end so that only the header bytes are printed.
        var commandData = byteArrayOf()
        //CLA
        commandData += 0x00.toByte()
        //INS
        commandData += 0x20.toByte()
        //P1
        commandData += 0x00.toByte()
        //P2
        commandData += 0x00.toByte()

        //Lc
        commandData += 0x04.toByte()
        //Data パスワード
        commandData += passcode

        // パスワード部分はログに出さない
        Log.d("REEL SDK","verifyAPDU commandData = "+ byteToHex(commandData.copyOf(commandData.size - passcode.size)))

        val receiveData = reelTag.transceive(commandData)
        Log.d("REEL SDK","verifyAPDU receiveData = "+ byteToHex(receiveData))

        val sw1 = receiveData[receiveData.size - 2]
        val sw2 = receiveData[receiveData.size - 1]

        // The codes 69 83 and 69 84 are checked before the general test so that each one gets its
        // own message; any other non-90 00 status falls through to the last branch.
        if(sw1==0x69.toByte() && sw2==0x83.toByte()){
            Log.d("REEL SDK","Verify Error! (invalid pssword over time) SW1=${sw1}" + "${sw2}")
            throw ReelError(ReelErrorType.Error_NFC,"NFC error(verify error. invalid pssword over time.)", null)
        }
        else if(sw1==0x69.toByte() && sw2==0x84.toByte()){
            Log.d("REEL SDK","Verify Error! (invalid password) SW1=${sw1}" + "${sw2}")
            throw ReelError(ReelErrorType.Error_NFC,"NFC error(verify error. invalid password.)", null)
        }
        else if(sw1 != 0x90.toByte() || sw2 != 0x00.toByte()) {
            Log.d("REEL SDK","Verify Error! SW1=${sw1}" + "${sw2}")
            throw ReelError(ReelErrorType.Error_NFC,"NFC error(verify error)", null)
        }
    }

    /**
     * Chooses how readAPDU and writeAPDU address the tag; TUNNEL_MODE sets bit 0x40 in P1.
     */
    enum class ReelNfcAccessMode
    {
        RF_MODE,
        TUNNEL_MODE,
    }

    /**
     * @brief NFCカードリーダーからデータを読み込む
     * @return Byte列
     */
    fun readAPDU(mode: ReelNfcAccessMode, startAddr: Short, readSize: Int): ByteArray {

        // CLA
        var commandData= byteArrayOf(0x00.toByte())
        //INS
        commandData += 0xB0.toByte()
        //P1 Adr_High(上位)
        val addrHigh: Byte = ((startAddr.toInt() and 0xFF00) ushr 8).toByte()
        // Example: startAddr 0x1234 in TUNNEL_MODE gives P1 0x12 or 0x40 = 0x52 and P2 0x34, so
        // the command is 00 B0 52 34 followed by Le, while RF_MODE would send P1 0x12. readSize
        // goes out as one byte, so only its low 8 bits reach the tag.
        if (mode == ReelNfcAccessMode.TUNNEL_MODE){
            commandData += addrHigh.or(0x40)
        }
        else{
            commandData += addrHigh
        }
        //P2 Adr_Low(下位)
        commandData += (startAddr.toInt() and 0xFF).toByte()
        //Le 読み込みサイズ
        commandData += readSize.toByte()
        try {
            Log.d("REEL SDK", "readAPDU Command = ${byteToHex(commandData)}")

            val readData = reelTag.transceive(commandData)

            Log.d("REEL SDK", "readAPDU receiveData = ${byteToHex(readData)}")

            var sw1 = readData[readData.size - 2]
            var sw2 = readData[readData.size - 1]

            // The status 50 00 is tested first and reported as the host being off, as the inline
            // note says.
            if (sw1==0x50.toByte() && sw2==0x00.toByte()) {//whether reel is off
                Log.d("REEL SDK", "Read Error(Host is off) SW1=${sw1}${sw2}")
                throw ReelError(
                    ReelErrorType.Error_NFC,
                    "NFC error(read error. host is off.)",
                    null
                )
            }
            else if (sw1 != 0x90.toByte() || sw2 != 0x00.toByte()) {
                Log.d("REEL SDK", "Read Error! SW1=${sw1}${sw2}")
                throw ReelError(
                    ReelErrorType.Error_NFC,
                    "NFC error(read error)",
                    null
                )
            }

            // Strips the two status bytes so that the caller gets only the payload.
            return readData.dropLast(2).toByteArray()
        } catch (e: Exception) {
            // Every failure, including the ReelError thrown just above, is logged here and
            // rethrown unchanged.
            Log.d("REEL SDK", "readADPU() error e=$e")
            throw e
        }
    }

    /**
     * Sends INS D6 using the same P1/P2 address split and mode bit as readAPDU, with
     * writeData.size sent as a single Lc byte. It returns nothing on 90 00 and throws as readAPDU
     * does otherwise.
     */
    fun writeAPDU(mode: ReelNfcAccessMode, startAddr: Short, writeData: ByteArray) {
        // CLA
        var commandData = byteArrayOf(0x00.toByte())
        //INS
        commandData += 0xD6.toByte()
        //P1 Adr_High(上位)
        val addrHigh: Byte = ((startAddr.toInt() and 0xFF00) ushr 8).toByte()
        if (mode == ReelNfcAccessMode.TUNNEL_MODE){
            commandData += addrHigh.or(0x40)
        }
        else{
            commandData += addrHigh
        }
        //P2 Adr_Low(下位)
        commandData += (startAddr.toInt() and 0xFF).toByte()
        //Lc 書き込みサイズ
        commandData += writeData.size.toByte()
        //Data 書き込むデータ
        commandData += writeData
        try{
            Log.d("REEL SDK", "writeAPDU commandData = ${byteToHex(commandData)}")

            val receiveData = reelTag.transceive(commandData)

            Log.d("REEL SDK", "writeAPDU receiveData = ${byteToHex(receiveData)}")

            val sw1 = receiveData[receiveData.size - 2]
            val sw2 = receiveData[receiveData.size - 1]

            if(sw1==0x50.toByte() && sw2==0x00.toByte()){//whether reel is off
                Log.d("REEL SDK","Write Error (Host is off) SW1=${sw1}${sw2}")
                throw ReelError(ReelErrorType.Error_NFC,"NFC error(write error. host is off.)", null)
            }else if(sw1 != 0x90.toByte() || sw2 != 0x00.toByte()) {
                Log.d("REEL SDK","Write Error! SW1=${sw1}${sw2}")
                throw ReelError(ReelErrorType.Error_NFC,"NFC error(write error)", null)
            }
        }catch (e: Exception){
            Log.d("REEL SDK", "writeADPU() error e=$e")
            throw e
        }
    }
}

// ログ用に16進数の文字列へ変換する (例: 00 A4 04 00)
private fun byteToHex(bytes: ByteArray): String {
    // Each byte prints as two uppercase hex digits, so a negative byte such as 0xA4 shows as A4.
    return bytes.joinToString(" ") { "%02X".format(it) }
}

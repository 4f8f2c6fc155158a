/*
 * Converts between a fixed-size byte image and a map of names to values, using the layout that a
 * subclass returns from definition. That map holds the total size and an ordered list of elements,
 * each with a name, offset, size and type. keys and types read the list, bin2dic decodes each
 * element's byte slice with the ReelDataManagerKt helpers, and dic2bin checks each value and
 * encodes it into a new zero-filled array. Elements are handled in list order, and every member
 * skips hidden entries. dic2bin gathers all validation failures into one ReelDataManagerError and
 * throws it only at the end.
 */
package jp.co.garrolia.sdk.ereel

abstract class ReelDataManager {
    /**
     * 電子深賞に格納する内容の定義について作成する.
     *
     * @return Map<String, Any>
     *   - [size] 全領域のサイズ
     *   - [definition] 定義内容(配列の順に割り当てられる)
     *   - [name] 要素名
     *   - [offset] 要素の格納位置
     *   - [size] 要素のサイズ
     *   - [type] 要素データの型
     *   - [range|optional] [min,max]の配列または範囲
     *   - [min|optional] 最小値
     *   - [max|optional] 最大値
     */
    abstract val definition: Map<String, Any>


    /**
     * 電子深賞に格納するキーの一覧を取得する.
     *
     * @return List<String> 要素名の一覧が配列に格納される
     */
    val keys: List<String> get() {
        // Names come out in definition-list order without hidden elements, so the list matches the
        // keys in the map that bin2dic returns.
        var keys: MutableList<String> = mutableListOf()
        @Suppress("UNCHECKED_CAST") var def = this.definition["definition"] as List<Map<String, Any>>
        // 格納されている順に定義が実行される
        for(element in def) {
            // 要素の型を確認
            if (element["type"] as String == "hidden" ) continue
            keys.add(element["name"] as String)
        }
        return keys
    }

    /**
     * Maps each non-hidden element name to its type string; if a name appears twice in the
     * definition, the type of its last occurrence wins.
     */
    val types: Map<String, String> get() {
        var result: MutableMap<String, String> = mutableMapOf()
        @Suppress("UNCHECKED_CAST") var def = this.definition["definition"] as List<Map<String, Any>>
        // 格納されている順に定義が実行される
        for(element in def) {
            // 要素の型を確認
            if (element["type"] as String == "hidden") continue
            var name = element["name"] as String
            result[name] = element["type"] as String
        }
        return result
    }

    /**
     * 電子深賞の内容を辞書型に変換する.
     *
     * @param binData 電子深賞の内容
     * @return Map<String, Any> 要素の値
     */
    open fun bin2dic(binData: ByteArray): Map<String, Any> {
        // The input length must equal the size in definition exactly, so a shorter or longer image
        // is rejected before any element is read.
        var dic: MutableMap<String, Any> = mutableMapOf()
        // 電子深賞のサイズを確認
        if (binData.size != this.definition["size"] as Int)
            throw ReelDataManagerError(
                String.format(
                    "bin2dic: size must be %d but %d",
                    this.definition["size"],
                    binData.size
                )
            )

        @Suppress("UNCHECKED_CAST") var def = this.definition["definition"] as List<Map<String, Any>>
        // 格納されている順に定義が実行される
        for(element in def) {
            // 要素の変数を取得
            var name = element["name"] as String
            var offset = element["offset"] as Int
            var size = element["size"] as Int
            // Each element reads bytes offset through offset+size-1; for example, offset 4 with
            // size 2 takes bytes 4 and 5. A checksum is decoded like an unsigned integer and
            // returned as read, without being compared with the data.
            var type = element["type"] as String

            // 要素の型を確認
            when(type) {
                "binary" -> dic[name] = bin2data_binary(binData.sliceArray(offset until (offset + size)))
                "string" -> dic[name] = bin2data_string(binData.sliceArray(offset until (offset + size)))
                "integer" -> dic[name] = bin2data_integer(binData.sliceArray(offset until (offset + size)))
                "checksum" -> dic[name] = bin2data_integer(binData.sliceArray(offset until (offset + size)))
                "signedInteger" -> dic[name] = bin2data_signedInteger(binData.sliceArray(offset until (offset + size)))
                "float" -> dic[name] = bin2data_float(binData.sliceArray(offset until (offset + size)))
                "bool" -> dic[name] = bin2data_bool(binData.sliceArray(offset until (offset + size)))
                "hidden" -> continue;
                else -> throw ReelDataManagerError("internal error: unknown type " + type)
            }
        }

        return dic
    }

    /**
     * 辞書を電子深賞のバイナリにする.
     *
     * @param dic 要素名・値の辞書
     * @return ByteArray 電子深賞什器
     */
    open fun dic2bin(dic: Map<String, Any>): ByteArray {
        // One error object collects problems across all elements. setErrMsg keeps only the first
        // message, addItems records every failing name, and the object is thrown after the loop
        // only if a message was set. Its RuntimeException message stays the empty string it was
        // built with.
        var ex = ReelDataManagerError("")

        // 新しい電子深賞データを作成する
        var binData = ByteArray(this.definition["size"] as Int)

        // 深賞にデータを入れる
        @Suppress("UNCHECKED_CAST") var def = this.definition["definition"] as List<Map<String, Any>>
        // 格納されている順に定義が実行される
        for(element in def) {
            // 要素の変数を取得
            var name = element["name"] as String
            // The array starts all zero, so bytes that no element writes, including hidden ones
            // and rejected values, stay 0.
            var offset = element["offset"] as Int
            var size = element["size"] as Int
            var type = element["type"] as String

            // 要素が解釈できるか否か調べる
            if (type != "checksum" && type != "hidden" && !dic.containsKey(name)) {
                // A missing name records the error and skips the element; checksum and hidden
                // elements need no input value.
                ex.setErrMsg("${name} is not defined")
                ex.addItems(name)
                continue
            }

            // 要素の型を確認
            when(type) {
                "string" -> {
                    // A rejected value leaves its bytes zero and the loop goes on, so one call
                    // reports every bad item name.
                    if (dic[name] !is String) { // 型の整合性確認
                        ex.setErrMsg("the value of ${name} is not a String type")
                        ex.addItems(name)

                    } else if ((dic[name] as String).toByteArray().size > size) { // eeprom size 確認
                        ex.setErrMsg("the length of strings ${dic[name]} exceeds ${size}")
                        ex.addItems(name)

                    } else {
                        // The length check counts UTF-8 bytes. padEnd fills with NUL up to size chars,
                        // and replaceBin copies only the first size bytes of the UTF-8 encoding.
                        replaceBin(
                            offset,
                            offset + size - 1,
                            binData,
                            (dic[name] as String).padEnd(size, '\u0000').toByteArray()
                        )
                    }
                }
                "bool" -> {
                    if (dic[name] !is Boolean) {
                        ex.setErrMsg("the value of ${name} is not a Boolean type")
                        ex.addItems(name)
                    } else {
                        // The value is encoded in size little-endian bytes, so size must be 1, 2
                        // or 4, or number2data throws.
                        if (dic[name] as Boolean) {
                            replaceBin(offset, offset + size - 1, binData, number2data(1, size)) // typeがboolの時は0もしくは1をいれる
                        } else {
                            replaceBin(offset, offset + size - 1, binData, number2data(0, size))
                        }
                    }
                }
                "integer" -> {
                    // Only a boxed UInt passes; an Int holding the same number fails this check.
                    if (dic[name] !is UInt) {
                        ex.setErrMsg("the value of ${name} is not a UInt type")
                        ex.addItems(name)

                    } else if (!isRangeValid(
                        (dic[name] as UInt),
                        size,
                        element["min"] as UInt?, element["max"] as UInt?,
                        element["range"] as List<UInt>?
                    )) {
                        ex.setErrMsg("the value ${name}:${dic[name]} is out of range")
                        ex.addItems(name)
                    } else {
                        // toInt keeps the bit pattern, so a UInt above Int.MAX_VALUE still writes
                        // its original four bytes; number2data then keeps the low size bytes.
                        replaceBin(
                            offset,
                            offset + size - 1,
                            binData,
                            number2data((dic[name] as UInt).toInt(), size)
                        )
                    }
                }
                "signedInteger" -> {
                    // Only Int passes. The default bounds come from size: for example, size 2
                    // allows -32768..32767 unless min, max or range say otherwise.
                    if (dic[name] !is Int) {
                        ex.setErrMsg("the value of ${name} is not a Int type")
                        ex.addItems(name)

                    } else if (!isRangeValid(
                        (dic[name] as Int),
                        size,
                        element["min"] as Int?, element["max"] as Int?,
                        element["range"] as List<Int>?
                    )) {
                        ex.setErrMsg("the value ${name}:${dic[name]} is out of range")
                        ex.addItems(name)

                    } else {
                        // number2data keeps the low size bytes of the two's-complement value; for
                        // example, -2 with size 2 writes FE FF.
                        replaceBin(offset, offset + size - 1, binData, number2data(dic[name] as Int, size))
                    }
                }
                "float" -> {
                    // Float bounds are read from the definition as Double and compared after
                    // conversion to Float.
                    if (dic[name] !is Float) {
                        ex.setErrMsg("the value of ${name} is not a Float type")
                        ex.addItems(name)

                    } else if (!isRangeValid(
                        (dic[name] as Float),
                        size,
                        element["min"] as Double?, element["max"] as Double?,
                        element["range"] as List<Float>?
                    )) {
                        ex.setErrMsg("the value ${name}:${dic[name]} is out of range")
                        ex.addItems(name)
                    } else {
                        // float2data accepts only size 4, so any other size throws here.
                        replaceBin(offset, offset + size - 1, binData, float2data((dic[name] as Float), size))
                    }
                }
                "binary" -> {
                    // Binary values are hex text with two digits per byte, so size 3 needs exactly
                    // 6 characters, such as "0a1bff".
                    if (dic[name] !is String) {
                        ex.setErrMsg("the value of ${name} is not a String type")
                        ex.addItems(name)

                    } else if ((dic[name] as String).length != size * 2) {
                        ex.setErrMsg("the length of binary strings ${dic[name]} is not match ${size * 2}")
                        ex.addItems(name)

                    } else {
                        // str2data turns each digit pair into one byte, so "0a1b" becomes 0x0A,
                        // 0x1B.
                        replaceBin(
                            offset,
                            offset + size - 1,
                            binData,
                            str2data((dic[name] as String))
                        )
                    }
                }
                "checksum" -> {
                    // The sum covers the array as filled so far. Elements listed later in the
                    // definition are still zero, and the checksum's own field is zero here unless
                    // an earlier element wrote it.
                    var sum = 0.toUInt()
                    // 全領域の総和を求める
                    for(b in binData) {
                        // Each byte is widened to 0..255 before adding, so bytes 0x12 and 0xFF add
                        // to 0x111. Only the low 16 bits are stored, little-endian: size 2 writes
                        // 11 01 and size 1 writes 11.
                        sum += (b.toUInt() and 0xffu)
                    }

                    // 必要なサイズを切り出す
                    replaceBin(offset, offset + size - 1, binData, number2data(sum.toInt() and 0xffff, size))
                }
                "hidden" -> continue;
                else -> throw ReelDataManagerError("internal error: unknown type " + type)
            }
        }

        // This is reached only after every element has been processed, so invalidItems lists every
        // rejected name.
        if (ex.msg != "") {
            throw ex
        }
        return binData
    }
}

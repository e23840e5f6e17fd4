/*
 * Checks words against a word list stored as per-length tries packed into one int array, which is
 * loaded from a data buffer that begins with a JSON header. m_Create reads the header into the
 * length offsets, the letter set and the letter-to-index map, then reads the packed ints. The
 * m_Check methods start at the offset for the word's length and follow one letter at a time
 * through m_CheckLetter and m_GetLetterIndexInWordData, which uses m_CountBits to find each child
 * slot. All state is static, so each load replaces the list for every caller; m_status is 1 for
 * failed, 2 for loading and 3 for loaded.
 */
package com.solvelix.wordchums;

class c_WordCheck implements c_IOnLoadDataComplete {
    static int[] m_BIT_COUNTS;
    static int[] m_bitData;
    /**
     * The number of ints that each node's letter bitfield fills before its child slots begin.
     */
    static int m_bitfieldBackingLength;
    static c_DataBuffer m_buffer;
    static String m_dataFileName;
    static c_WordCheck m_instance;
    static int m_status;
    static c_EnMap5 m_uniqueCharacterMap;
    static int[] m_uniqueCharacters;
    static int[] m_wordData;
    static int[] m_wordDataOffsets;

    c_WordCheck() {
    }

    // Counts the set bits of t_data below bit t_cutIndex.
    public static int m_CalcSearchIndex(int t_data, int t_cutIndex) {
        if (t_cutIndex > 31) {
            t_cutIndex = 31;
        }
        // Integer.MAX_VALUE >> (31 - cut) keeps the low cut bits: cut 3 gives mask 0b111 and cut 0
        // gives 0. The clamp stops the shift going negative, so bit 31 is never counted.
        return m_CountBits(Integer.MAX_VALUE >> (31 - t_cutIndex) & t_data);
    }

    public static int m_Check(String t_word, int t_length) {
        if (t_length > 15 || t_length < 2) {
            return 0;
        }
        // Walks letters 0 to t_length-1 from the trie for that length. t_length must not exceed
        // the string length, or charAt throws.
        int t_index = m_CheckLetters4(m_wordDataOffsets[t_length], t_word, 0, t_length - 1);
        // A zero or positive result means no match and becomes 0; a negative final entry is
        // returned negated, so -7 gives 7.
        if (t_index > 0) {
            t_index = 0;
        }
        return -t_index;
    }

    public static int m_Check2(int[] t_word, int t_length) {
        if (t_length > 15 || t_length < 2) {
            return 0;
        }
        int t_index = m_CheckLetters(m_wordDataOffsets[t_length], t_word);
        if (t_index > 0) {
            t_index = 0;
        }
        return -t_index;
    }

    public static int m_Check3(int[] t_word) {
        return m_Check2(t_word, bb_std_lang.length(t_word));
    }

    public static int m_Check4(String t_Word) {
        return m_Check(t_Word, t_Word.length());
    }

    public static int m_CheckLetter(int t_currentIndex, int t_letter) {
        return m_CheckLetterIndex(t_currentIndex, m_uniqueCharacterMap.p_Get2(t_letter));
    }

    public static int m_CheckLetter2(int t_currentIndex, String t_letters) {
        // An empty string gives 0 (no match); otherwise only its first character is checked.
        if (t_letters.length() == 0) {
            return 0;
        }
        return m_CheckLetter(t_currentIndex, (int) t_letters.charAt(0));
    }

    public static int m_CheckLetterIndex(int t_currentIndex, int t_letterIndex) {
        int t_index = m_GetLetterIndexInWordData(t_currentIndex, t_letterIndex);
        // A 0 means the letter has no child here; otherwise the stored entry is the next node
        // index, or a zero or negative value that ends the walk.
        if (t_index == 0) {
            return 0;
        }
        return m_wordData[t_index];
    }

    public static int m_CheckLetters(int t_currentIndex, int[] t_letters) {
        // A negative start, such as the -1 that m_CheckStart returns for an unsupported length,
        // gives 0.
        if (t_currentIndex < 0) {
            return 0;
        }
        int t_index = t_currentIndex;
        int t_i = 0;
        while (t_i < bb_std_lang.length(t_letters)) {
            int t_letter = t_letters[t_i];
            t_i++;
            t_index = m_CheckLetter(t_index, t_letter);
            // Stops at the first zero or negative entry and returns it, so callers can tell a
            // missing letter (0) from a negative word entry.
            if (t_index <= 0) {
                break;
            }
        }
        return t_index;
    }

    public static int m_CheckLetters2(int t_currentIndex, int[] t_letters, int t_start, int t_end) {
        if (t_currentIndex < 0) {
            return 0;
        }
        int t_index = t_currentIndex;
        int t_i = t_start;
        // Both t_start and t_end are inclusive.
        while (t_i <= t_end) {
            t_index = m_CheckLetter(t_index, t_letters[t_i]);
            if (t_index <= 0) {
                break;
            }
            t_i++;
        }
        return t_index;
    }

    public static int m_CheckLetters3(int t_currentIndex, String t_letters) {
        if (t_currentIndex < 0) {
            return 0;
        }
        int t_index = t_currentIndex;
        int t_i = 0;
        while (t_i < t_letters.length()) {
            int t_letter = (int) t_letters.charAt(t_i);
            t_i++;
            t_index = m_CheckLetter(t_index, t_letter);
            if (t_index <= 0) {
                break;
            }
        }
        return t_index;
    }

    public static int m_CheckLetters4(int t_currentIndex, String t_letters, int t_start, int t_end) {
        if (t_currentIndex < 0) {
            return 0;
        }
        int t_index = t_currentIndex;
        int t_i = t_start;
        while (t_i <= t_end) {
            t_index = m_CheckLetter(t_index, (int) t_letters.charAt(t_i));
            if (t_index <= 0) {
                break;
            }
            t_i++;
        }
        return t_index;
    }

    public static int m_CheckStart(int t_length) {
        if (t_length > 15 || t_length < 2) {
            // Returns -1 for lengths outside 2..15, which the m_CheckLetters methods turn into 0.
            return -1;
        }
        return m_wordDataOffsets[t_length];
    }

    public static int m_CountBits(int t_n) {
        // Adds the table counts for bits 0-12, 13-25 and 26-31. The arithmetic shift brings in
        // sign bits, but the mask of 63 keeps only bits 26-31.
        return m_bitData[t_n & 8191] + m_bitData[(t_n >> 13) & 8191] + m_bitData[(t_n >> 26) & 63];
    }

    public static int m_Create(c_DataBuffer t_srcbuffer) {
        // Rebuilds the count table and resets the offsets first, so a null buffer leaves 16 zero
        // offsets and status 1.
        m_SetupData();
        if (t_srcbuffer == null) {
            m_status = 1;
            return 0;
        }
        m_status = 3;
        // The buffer starts with a JSON header; read it up to its matching closing brace.
        int t_depth = 0;
        String t_json = "";
        for (int t_i = 0; t_i < t_srcbuffer.Length(); t_i++) {
            String t_str = t_srcbuffer.p_PeekString(t_i, 1, "utf8");
            t_json = t_json + t_str;
            if (t_str.compareTo("{") == 0) {
                t_depth++;
            } else if (t_str.compareTo("}") == 0) {
                t_depth--;
                if (t_depth == 0) {
                    break;
                }
            }
        }
        // The header's length is the position in the buffer where the packed word ints start.
        int t_size = t_json.length();
        c_EnJsonObject t_rootObj = new c_EnJsonObject().m_EnJsonObject_new2(t_json);
        c_EnJsonArray t_offsetsArray = t_rootObj.p_GetArray2("of");
        // The first element of "dl" is the number of word ints to read.
        int t_wordDataLen = t_rootObj.p_GetArray2("dl").p_GetInt(0, 0);
        c_EnJsonArray t_uniqueCharactersArray = t_rootObj.p_GetArray2("uc");
        c_EnJsonObject t_charMapObj = t_rootObj.p_GetObject2("cm");
        // Without "uc" or "cm", the letter set defaults to codes 97-122, and each lower-case and
        // upper-case letter maps to an index from 0 to 25; 26 bits fit in one bitfield int.
        if (t_uniqueCharactersArray == null || t_charMapObj == null) {
            m_uniqueCharacters = new int[26];
            m_uniqueCharacterMap = new c_IntEnMap4().m_IntEnMap_new();
            m_bitfieldBackingLength = 1;
            int t_letter = 97;
            int t_i2 = 0;
            while (t_letter < 123) {
                m_uniqueCharacters[t_i2] = t_letter;
                m_uniqueCharacterMap.p_Set4(t_letter, t_i2);
                m_uniqueCharacterMap.p_Set4(c_Util.m_CharUpper(t_letter), t_i2);
                t_letter++;
                t_i2++;
            }
        } else {
            int t_maxLetter = 0;
            int t_i3 = 0;
            while (t_i3 < t_uniqueCharactersArray.p_Length()) {
                int t_letter2 = t_uniqueCharactersArray.p_GetInt(t_i3, 0);
                if (t_letter2 > t_maxLetter) {
                    t_maxLetter = t_letter2;
                }
                t_i3++;
            }
            m_uniqueCharacters = new int[t_uniqueCharactersArray.p_Length()];
            int t_letterCount = m_uniqueCharacters.length;
            // One bitfield int per 32 letters, plus one: 40 letters give 2, and 32 letters also
            // give 2.
            m_bitfieldBackingLength = (t_letterCount / 32) + 1;
            int t_i4 = 0;
            while (t_i4 < t_uniqueCharactersArray.p_Length()) {
                int t_code = t_uniqueCharactersArray.p_GetInt(t_i4, 0);
                m_uniqueCharacters[t_i4] = t_code;
                t_i4++;
            }
            m_uniqueCharacterMap = new c_IntEnMap4().m_IntEnMap_new();
            c_KeyEnumerator10 t_keys = t_charMapObj.p_Keys().p_ObjectEnumerator();
            while (t_keys.p_HasNext()) {
                String t_code2 = t_keys.p_NextObject();
                // Map keys are character codes written as decimal strings, so a non-numeric key
                // makes parseInt throw.
                m_uniqueCharacterMap.p_Set4(Integer.parseInt(t_code2.trim()), t_charMapObj.p_GetInt2(t_code2, 0));
            }
        }
        m_wordDataOffsets = new int[t_offsetsArray.p_Length()];
        int t_i5 = 0;
        while (t_i5 < t_offsetsArray.p_Length()) {
            m_wordDataOffsets[t_i5] = t_offsetsArray.p_GetInt(t_i5, 0);
            t_i5++;
        }
        m_wordData = new int[t_wordDataLen];
        t_srcbuffer.p_PeekInts(t_size, m_wordData, 0, t_wordDataLen);
        return 0;
    }

    public static int m_Create2(String t_filename) {
        m_dataFileName = t_filename;
        // Loads synchronously from the app data folder; if the buffer comes back null, m_Create
        // sets status 1.
        m_buffer = c_DataBuffer.m_Load("monkey://data/" + t_filename);
        m_Create(m_buffer);
        return 0;
    }

    public static int m_CreateAsync(String t_filename) {
        m_dataFileName = t_filename;
        m_status = 2;
        if (m_instance == null) {
            // A single shared instance, created on first use, serves as the async load listener.
            m_instance = new c_WordCheck().m_WordCheck_new();
        }
        c_DataBuffer.m_LoadAsync("monkey://data/" + t_filename, m_instance);
        return 0;
    }

    public static boolean m_Failed() {
        return m_status == 1;
    }

    public static int m_GetLetterIndexInWordData(int t_currentIndex, int t_letterIndex) {
        if (t_currentIndex < 0) {
            return 0;
        }
        int t_subindex = t_letterIndex / 32;
        int t_bit = t_letterIndex % 32;
        if (t_currentIndex + t_subindex > bb_std_lang.length(m_wordData)) {
            return 0;
        }
        // A clear bit means the letter has no child at this node.
        if (((1 << t_bit) & m_wordData[t_currentIndex + t_subindex]) == 0) {
            return 0;
        }
        // The child slot is found by counting the set bits before this letter's bit. With a 2-int
        // bitfield, letter index 35 is int 1, bit 3. If int 0 has 5 bits set and int 1 has bits 0
        // and 3 set, the offset is 5 + 1 = 6 and the result is t_currentIndex + 2 + 6.
        int t_offset = 0;
        for (int t_i = 0; t_i < t_subindex; t_i++) {
            t_offset += m_CountBits(m_wordData[t_currentIndex + t_i]);
        }
        t_offset += m_CalcSearchIndex(m_wordData[t_currentIndex + t_subindex], t_bit);
        return t_currentIndex + m_bitfieldBackingLength + t_offset;
    }

    public static boolean m_Loaded() {
        // True once loading has finished, whether it succeeded or failed; m_Failed tells the two
        // apart.
        return m_status == 3 || m_status == 1;
    }

    public static int m_SetupData() {
        // 16 slots, so lengths up to 15 can be indexed before a header supplies the real offsets.
        m_wordDataOffsets = new int[16];
        m_bitData = new int[8192];
        // Each entry sums m_BIT_COUNTS over its 4-bit nibbles. Nibbles above the highest one in
        // use are zero and skipped, and for t_i >= 4096 the top nibble holds only bit 12.
        for (int t_i = 0; t_i < 8192; t_i++) {
            m_bitData[t_i] = m_BIT_COUNTS[t_i & 15];
            if (t_i >= 16) {
                m_bitData[t_i] = m_bitData[t_i] + m_BIT_COUNTS[(t_i >> 4) & 15];
                if (t_i >= 256) {
                    m_bitData[t_i] = m_bitData[t_i] + m_BIT_COUNTS[(t_i >> 8) & 15];
                    if (t_i >= 4096) {
                        m_bitData[t_i] = m_bitData[t_i] + m_BIT_COUNTS[(t_i >> 12) & 15];
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final void p_OnLoadDataComplete(c_DataBuffer t_data, String t_filename) {
        // A null buffer falls back to a synchronous load of the stored file name; if that also
        // gives null, m_Create sets status 1.
        if (t_data != null) {
            m_Create(t_data);
            return;
        }
        m_Create2(m_dataFileName);
    }

    public final c_WordCheck m_WordCheck_new() {
        return this;
    }
}

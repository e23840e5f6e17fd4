/*
 * Result object that keeps the submitted text and judges it again each time p_IsAllowed is called,
 * by running the static text check m_IsStringProfane. That check reads the shared word sets of the
 * global user content filter in a fixed order: forbidden words, then whole-word profane matches,
 * then school words, then phone-number patterns. The first hit decides the result. The status is
 * always 1.
 */
package com.solvelix.wordchums;

class c_LocalFilterResult implements c_FilterResult {
    String m_message = "";

    /**
     * Returns true on the first rule that matches and false only if all of them pass.
     */
    public static boolean m_IsStringProfane(String str) {
        String lowerCase = str.toLowerCase();
        // Forbidden words are searched in the lowercased text with all spaces removed, so letters
        // typed apart with spaces are still found.
        String replace = bb_std_lang.replace(lowerCase.trim(), " ", "");
        c_KeyEnumerator3 forbiddenWords = bb_app_module_content_filter.g_UserContentFilter.m_forbiddenWords.p_ObjectEnumerator();
        while (forbiddenWords.p_HasNext()) {
            if (replace.indexOf(forbiddenWords.p_NextObject()) != -1) {
                return true;
            }
        }
        c_KeyEnumerator3 profaneWords = bb_app_module_content_filter.g_UserContentFilter.m_profaneWords.p_ObjectEnumerator();
        while (true) {
            boolean boundaryAfter = false;
            if (!profaneWords.p_HasNext()) {
                break;
            }
            String word = profaneWords.p_NextObject();
            // Profane words use the lowercased text with its spaces kept, because the boundary
            // test needs the neighbouring characters.
            if (lowerCase.indexOf(word) != -1) {
                // Every occurrence of each profane word is boundary-checked in turn.
                for (int indexOf = lowerCase.indexOf(word, 0); indexOf != -1 && indexOf < lowerCase.length(); indexOf = lowerCase.indexOf(word, indexOf + 1)) {
                    boundaryAfter = false;
                    int end = word.length() + indexOf;
                    int last = end - 1;
                    // Only a whole word counts: no letter directly before or after the match.
                    boolean boundaryBefore = (indexOf <= 0 || !c_Util.m_RegexMatch("^[a-z]+$", bb_std_lang.slice(lowerCase, indexOf - 1, indexOf))) ? true : false;
                    // The match reaches the end of the text when its last index is the final one.
                    // Example: in "a cat", "cat" starts at 2, end is 5 and last is 4, so
                    // boundaryAfter is true. In "concat", the "n" before the match makes
                    // boundaryBefore false.
                    if (last >= lowerCase.length() - 1 || !c_Util.m_RegexMatch("^[a-z]+$", bb_std_lang.slice(lowerCase, end, end + 1))) {
                        boundaryAfter = true;
                    }
                    if (boundaryBefore && boundaryAfter) {
                        return true;
                    }
                }
            }
        }
        // For the first occurrence of each school word, the word just before it is taken and
        // passed to c_WordCheck.m_Check4. A result of 0 counts as a match.
        c_KeyEnumerator3 schoolWords = bb_app_module_content_filter.g_UserContentFilter.m_schoolWords.p_ObjectEnumerator();
        while (schoolWords.p_HasNext()) {
            String word = schoolWords.p_NextObject();
            if (lowerCase.indexOf(word) != -1) {
                // The prefix is the text before the match. If it has no space it is used whole,
                // which is the empty string when the word starts the text.
                String prefix = bb_std_lang.slice(lowerCase, 0, lowerCase.indexOf(word, 0));
                if (prefix.indexOf(" ") != -1) {
                    String[] parts = bb_std_lang.split(prefix, " ");
                    if (parts.length > 0) {
                        prefix = parts[bb_std_lang.length(parts) - 1];
                        // A prefix ending in a space leaves an empty last piece, so the piece
                        // before it is used instead. For example, "visit west " gives "west".
                        if (parts.length > 1 && prefix.length() == 0) {
                            prefix = parts[bb_std_lang.length(parts) - 2];
                        }
                    }
                }
                if (c_WordCheck.m_Check4(prefix) == 0) {
                    return true;
                }
            }
        }
        // Matches text that is only a phone number, with an optional one- or two-digit +code and a
        // space, optional brackets around the first three digits, and optional space, dot or dash
        // separators, for example "(555) 123-4567".
        if (c_Util.m_RegexMatch("^(\\+\\d{1,2}\\s)?\\(?\\d{3}\\)?[\\s.-]?\\d{3}[\\s.-]?\\d{4}$", lowerCase)) {
            return true;
        }
        // Individual words are tested for a number only when the text mentions "phone" or
        // "number".
        if ((lowerCase.indexOf("phone") == -1 && lowerCase.indexOf("number") == -1) || bb_std_lang.length(bb_std_lang.split(lowerCase, " ")) <= 0) {
            return false;
        }
        String[] words = bb_std_lang.split(lowerCase, " ");
        // The words contain no spaces, so only the space-free forms match here, such as
        // "555-123-4567".
        for (int i2 = 0; i2 < words.length; i2++) {
            if (c_Util.m_RegexMatch("^(\\+\\d{1,2}\\s)?\\(?\\d{3}\\)?[\\s.-]?\\d{3}[\\s.-]?\\d{4}$", words[i2])) {
                return true;
            }
        }
        return false;
    }

    public final c_LocalFilterResult m_LocalFilterResult_new(String str) {
        this.m_message = str;
        return this;
    }

    public final c_LocalFilterResult m_LocalFilterResult_new2() {
        return this;
    }

    @Override // com.solvelix.wordchums.c_FilterResult
    public final String p_GetMessage2() {
        return this.m_message;
    }

    @Override // com.solvelix.wordchums.c_FilterResult
    public final int p_GetStatus() {
        return 1;
    }

    @Override // com.solvelix.wordchums.c_FilterResult
    public final boolean p_IsAllowed() {
        // Runs the full check again on every call; no result is cached.
        return !m_IsStringProfane(this.m_message);
    }
}

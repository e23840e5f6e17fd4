/*
 * Splits a JSON text into tokens, one per p_NextToken call, reading the text one character at a
 * time through p_NextChar. p_NextChar keeps m_char as the current character and m_stringIndex one
 * past it. Whitespace and comments are skipped before each token. Errors go through
 * p_ParseFailure, which prints a report and, unless silent, moves m_stringIndex to the end of the
 * text.
 */
package com.solvelix.wordchums;

class c_JSONTokeniser extends Object{
    /**
     * When true, p_ParseFailure returns at once: nothing is printed and m_stringIndex is left
     * where it was.
     */
    boolean m_silent = false;
    String m_jsonString = "";
    int m_stringIndex = 0;
    /**
     * Current character code, or 0 once the text is used up; each character-by-character loop
     * stops on 0.
     */
    int m_char = 0;
    /**
     * Loads the first character; without it m_char would still be 0 and the first token would
     * fail.
     */
    public final c_JSONTokeniser m_JSONTokeniser_new(String t_jsonString,boolean t_silent) {
        this.m_silent = t_silent;
        this.m_jsonString = t_jsonString;
        this.p_NextChar();
        return this;
    }
    public final c_JSONTokeniser m_JSONTokeniser_new2() {
        return this;
    }
    /**
     * Clamps the window to the text: with index 5 and 20 either side, the slice runs from 0 to 25,
     * or to the text length if that is shorter.
     */
    public final String p_GetCurrentSectionString(int t_before,int t_after) {
        return "Section: " + bb_std_lang.slice(this.m_jsonString,bb_math.g_Max(this.m_stringIndex - t_before,0),bb_math.g_Min(this.m_stringIndex + t_after,this.m_jsonString.length()));
    }
    public final boolean p_IsDigit(int t_c) {
        return t_c >= 48 && t_c <= 58;
    }
    /**
     * At the end it leaves m_stringIndex unchanged, so calls past the end keep returning 0 without
     * moving; the skip methods rely on this to report no progress and stop.
     */
    public final int p_NextChar() {
        if(this.m_stringIndex >= this.m_jsonString.length()) {
            this.m_char=0;
            return 0;
        }
        this.m_char=(int)this.m_jsonString.charAt(this.m_stringIndex);
        this.m_stringIndex = this.m_stringIndex + 1;
        return this.m_char;
    }
    /**
     * Token types are 1 to 4 for braces and brackets, 0 for a comma, 6 for a colon, 7 to 9 for
     * true, false and null, 10 for a string, 12 or 13 for numbers and -1 on failure. Each
     * successful non-number branch leaves m_stringIndex just past the token, so the final
     * p_NextChar reads the character after it.
     */
    public final c_JSONToken p_NextToken() {
        this.p_SkipIgnored();
        c_JSONToken t_token = null;
        if(this.m_char == 123) {
            t_token = c_JSONToken.m_CreateToken3(1,"{");
        } else {
            if(this.m_char == 125) {
                t_token = c_JSONToken.m_CreateToken3(2,"}");
            } else {
                if(this.m_char == 91) {
                    t_token = c_JSONToken.m_CreateToken3(3,"[");
                } else {
                    if(this.m_char == 93) {
                        t_token = c_JSONToken.m_CreateToken3(4,"]");
                    } else {
                        if(this.m_char == 44) {
                            t_token = c_JSONToken.m_CreateToken3(0,",");
                        } else {
                            if(this.m_char == 58) {
                                t_token = c_JSONToken.m_CreateToken3(6,":");
                            } else {
                                if(this.m_char == 116) {
                                    // m_stringIndex already points past the t, so the next three
                                    // characters are compared and skipped; a partial word such as
                                    // tru leaves the token null and fails.
                                    if(bb_std_lang.slice(this.m_jsonString,this.m_stringIndex,this.m_stringIndex + 3).compareTo("rue") == 0) {
                                        this.m_stringIndex += 3;
                                        t_token = c_JSONToken.m_CreateToken3(7,"true");
                                    }
                                } else {
                                    if(this.m_char == 102) {
                                        if(bb_std_lang.slice(this.m_jsonString,this.m_stringIndex,this.m_stringIndex + 4).compareTo("alse") == 0) {
                                            this.m_stringIndex += 4;
                                            t_token = c_JSONToken.m_CreateToken3(8,"false");
                                        }
                                    } else {
                                        if(this.m_char == 110) {
                                            if(bb_std_lang.slice(this.m_jsonString,this.m_stringIndex,this.m_stringIndex + 3).compareTo("ull") == 0) {
                                                this.m_stringIndex += 3;
                                                t_token = c_JSONToken.m_CreateToken3(9,"null");
                                            }
                                        } else {
                                            // The token is the raw text between the quotes, with
                                            // escapes kept as written. For a, backslash, quote, b,
                                            // quote, the first quote has one backslash before it,
                                            // so the token is a, backslash, quote, b.
                                            if(this.m_char == 34) {
                                                int t_start = this.m_stringIndex;
                                                int t_end = this.m_jsonString.indexOf("\"",this.m_stringIndex);
                                                while(t_end != -1) {
                                                    // A quote is escaped only if preceded by an odd number of backslashes
                                                    int t_slashes = 0;
                                                    while(t_end - 1 - t_slashes >= t_start && (int)this.m_jsonString.charAt(t_end - 1 - t_slashes) == 92) {
                                                        t_slashes += 1;
                                                    }
                                                    if(t_slashes % 2 == 1) {
                                                        t_end += 1;
                                                        t_end = this.m_jsonString.indexOf("\"",t_end);
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                // With no closing quote the rest of the text becomes
                                                // the token, and the following p_NextChar yields 0.
                                                if(t_end == -1) {
                                                    this.p_ParseFailure("Unterminated string");
                                                    t_end = this.m_jsonString.length();
                                                }
                                                t_token = c_JSONToken.m_CreateToken3(10,bb_std_lang.slice(this.m_jsonString,t_start,t_end));
                                                this.m_stringIndex = t_end + 1;
                                            } else {
                                                // Returns at once, skipping the final p_NextChar,
                                                // because p_ParseNumberToken leaves m_char on the
                                                // character that ended the number, and that
                                                // character starts the next token.
                                                if(this.m_char == 45 || this.p_IsDigit(this.m_char)) {
                                                    return this.p_ParseNumberToken(this.m_char);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // m_char is not advanced on failure, so the next call sees the same character again.
        if(t_token == null) {
            this.p_ParseFailure("Unknown token, char: " + String.valueOf((char)this.m_char));
            t_token = c_JSONToken.m_CreateToken4(-1,null);
        } else {
            this.p_NextChar();
        }
        return t_token;
    }
    public final void p_ParseFailure(String t_message) {
        if(this.m_silent) {
            return;
        }
        bb_std_lang.print("JSON parse error at index: " + String.valueOf(this.m_stringIndex));
        bb_std_lang.print(t_message);
        bb_std_lang.print(this.p_GetCurrentSectionString(20,20));
        this.m_stringIndex = this.m_jsonString.length();
    }
    /**
     * trim matters because only a space ends a number: 5 followed by a newline and a comma scans
     * as 5 plus the newline, which trims to 5.
     */
    public final int p_ParseInteger(String t_string) {
        return Integer.parseInt(t_string.trim());
    }
    public final c_JSONToken p_ParseNumberToken(int t_char) {
        // m_char sits at m_stringIndex - 1, so the token starts on it. The scan takes any
        // characters up to a space, comma, closing brace, closing bracket or end of input, without
        // checking them.
        int t_start = this.m_stringIndex - 1;
        while(true) {
            if(this.m_char == 32 || this.m_char == 44 || this.m_char == 125 || this.m_char == 93 || this.m_char == 0) {
                break;
            }
            this.p_NextChar();
        }
        // A number that runs to the end of the text fails, so a text that is only 42 yields a -1
        // token.
        if(this.m_char == 0) {
            this.p_ParseFailure("Unterminated Number");
            return c_JSONToken.m_CreateToken4(-1,null);
        }
        // m_stringIndex - 1 is the stopping character, so it is left out: for -42 followed by a
        // comma, the slice is -42.
        String t_num = bb_std_lang.slice(this.m_jsonString,t_start,this.m_stringIndex - 1);
        // Text with no '.', 'e' or 'E' that parses as an int becomes an int token of type 13;
        // anything else is kept as text with type 12. For example, "-42" gives 13 with -42, and
        // "1.5e3" gives 12 with "1.5e3".
        if(t_num.indexOf(".",0) == -1 && t_num.indexOf("e",0) == -1 && t_num.indexOf("E",0) == -1) {
            // Values outside the int range, such as 99999999999, throw here and become a type 12
            // token.
            try {
                return c_JSONToken.m_CreateToken2(13,this.p_ParseInteger(t_num));
            } catch(NumberFormatException t_e) {
                // Kept as a text token below.
            }
        }
        return c_JSONToken.m_CreateToken3(12,t_num);
    }
    /**
     * Consumes one comment when m_char is a slash and returns how many characters were read, or 0
     * for any other character.
     */
    public final int p_SkipComments() {
        int t_start = this.m_stringIndex;
        if(this.m_char == 47) {
            this.p_NextChar();
            boolean t_closed = false;
            // A line comment is read up to and including its line break, or up to end of input.
            if(this.m_char == 47) {
                while(!t_closed) {
                    if(this.m_char == 13 || this.m_char == 10 || this.m_char == 0) {
                        t_closed = true;
                    }
                    this.p_NextChar();
                }
            } else {
                if(this.m_char == 42) {
                    while(!t_closed) {
                        this.p_NextChar();
                        while(this.m_char == 42 && !t_closed) {
                            this.p_NextChar();
                            if(this.m_char == 47) {
                                t_closed = true;
                                this.p_NextChar();
                            } else {
                                if(this.m_char == 0) {
                                    this.p_ParseFailure("Unterminated comment");
                                    this.p_NextChar();
                                    t_closed = true;
                                }
                            }
                        }
                        if(!t_closed) {
                            if(this.m_char == 0) {
                                this.p_ParseFailure("Unterminated comment");
                                this.p_NextChar();
                                t_closed = true;
                            }
                        }
                    }
                } else {
                    // A slash followed by anything else is reported, and the character after the
                    // slash is dropped.
                    this.p_ParseFailure("Unrecognised comment opening");
                    this.p_NextChar();
                    t_closed = true;
                }
            }
        }
        return this.m_stringIndex - t_start;
    }
    /**
     * Repeats until a pass consumes nothing, so whitespace and comments in any order and number
     * are all skipped.
     */
    public final void p_SkipIgnored() {
        while(true) {
            int t_whitespace = this.p_SkipWhitespace();
            int t_comment = this.p_SkipComments();
            if(t_whitespace + t_comment == 0) {
                break;
            }
        }
    }
    public final int p_SkipWhitespace() {
        int t_start = this.m_stringIndex;
        // Every code from 1 to 32 counts as whitespace, control characters included.
        while(this.m_char <= 32 && this.m_char != 0) {
            this.p_NextChar();
        }
        return this.m_stringIndex - t_start;
    }
}

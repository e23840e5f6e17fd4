/*
 * Content filter that runs its check locally: it wraps the text in a c_LocalFilterResult and
 * leaves the actual check to that result.
 */
package com.solvelix.wordchums;

class c_LocalFilter implements c_ContentFilter {
    @Override // com.solvelix.wordchums.c_ContentFilter
    public final c_FilterResult p_FilterText(String str, boolean z, String str2) {
        return new c_LocalFilterResult().m_LocalFilterResult_new(str);
    }

    public final c_LocalFilter m_LocalFilter_new() {
        return this;
    }
}

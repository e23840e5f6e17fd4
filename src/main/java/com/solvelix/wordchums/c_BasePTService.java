/*
 * Builds a service base address from an environment name: exactly "Prod" picks the production
 * host, any other name the staging host, and the lowercased name is then appended.
 */
package com.solvelix.wordchums;

class c_BasePTService {
    String m_baseURL = "";

    public final c_BasePTService m_BasePTService_new(String str) {
        this.m_baseURL = str.compareTo("Prod") == 0 ? "https://pt-api.games.example/wordchums/" : "https://pt-api.games-staging.example/wordchums/";
        String str2 = this.m_baseURL + str.toLowerCase();
        this.m_baseURL = str2;
        return this;
    }

    public final c_BasePTService m_BasePTService_new2() {
        return this;
    }

    public final String p_BaseURL() {
        return this.m_baseURL;
    }
}

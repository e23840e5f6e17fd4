package com.solvelix.wordchums;

/**
 * The program's start: bbInit sets the globals, bbMain creates the app.
 */
class bb_ {
    /**
     * Sets the engine runtime's globals. The rest of the global initialiser (the game's own
     * statics) comes here too.
     */
    public static int bbInit() {
        bb_app.g__game = BBGame.Game();
        bb_app.g__app = null;
        bb_app.g__delegate = null;
        bb_app.g__displayModes = new c_DisplayMode[0];
        bb_app.g__desktopMode = null;
        bb_app.g__updateRate = 0;
        bb_app.g__devWidth = 0;
        bb_app.g__devHeight = 0;
        bb_app.g__devWinWidth = 0;
        bb_app.g__devWinHeight = 0;
        bb_asyncevent.g__sources = new java.util.ArrayList<c_IAsyncEventSource>();
        bb_asyncevent.g__names = new java.util.ArrayList<String>();
        bb_asyncevent.g__currentSource = null;
        bb_asyncevent.g__currentName = "";
        bb_input.g_device = null;
        return 0;
    }

    public static int bbMain() {
        c_EngineApp.m_Create(new c_GameApp().m_GameApp_new());
        return 0;
    }
}

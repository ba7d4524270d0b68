package com.dranenix.dranenix.firebase;

import ei.g0_2;
import ei.g_2;

import java.io.IOException;

public final class ResponseCloserB implements g_2 {
    @Override
    public final void b(IOException e) {
        //Failures are ignored
    }

    @Override
    public final void e(g0_2 resp) {
        // Each response is closed unread, so its resources are released.
        resp.close();
    }
}

package com.applovin.exoplayer2.e.j;

import io.realm.Realm;

/**
 * The logout wipe: removes every stored chat and message from the realm.
 */
public final class e_2 implements Realm.Transaction {

    @Override
    public final void execute(Realm realm) {
        realm.deleteAll();
    }
}

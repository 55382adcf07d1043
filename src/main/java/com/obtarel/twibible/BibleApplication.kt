package com.obtarel.twibible

import android.app.Application
import app.data.BibleDatabase

/** Holds the one Room database of the app, built on first use. */
class BibleApplication : Application() {
    val database: BibleDatabase by lazy { BibleDatabase.create(this) }
}

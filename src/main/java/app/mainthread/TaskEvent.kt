package app.mainthread

import android.os.Handler

/** The main-thread dispatcher over [handler]. */
internal class TaskEvent(val handler: Handler) : ChoreographerDispatcher()

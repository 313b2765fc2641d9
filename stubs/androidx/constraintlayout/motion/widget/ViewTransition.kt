// Stand-in for constraintlayout 2.x's ViewTransition (the 1.1.3 that builds here lacks it): the member the code calls.
package androidx.constraintlayout.motion.widget

class ViewTransition { companion object { fun a(transition: ViewTransition, views: Array<android.view.View>) {} } }

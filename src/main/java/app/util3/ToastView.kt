package app.util3

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * ToastManager calls createView with an activity and a null parent. A gravity of 0 leaves the
 * default position.
 */
interface ToastView {
    /**
     * 显示时间
     * @return Int
     */
    fun getDuration(): Int

    /**
     * 对齐方式
     * @return Int
     */
    fun getGravity(): Int

    /**
     * 取消显示
     */
    fun dismiss()

    /**
     * 高度
     */
    fun getHeight()

    /**
     * 宽度
     * @return Int
     */
    fun getWidth(): Int


    /**
     * view
     */
    fun createView(context: Context, parent: ViewGroup?): View

}

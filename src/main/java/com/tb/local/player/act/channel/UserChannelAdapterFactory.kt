/*
 * Supplies a new ChannelAdapter each time it is invoked, for lazy creation.
 */
package com.tb.local.player.act.channel

import home.ChannelAdapter

object UserChannelAdapterFactory : () -> ChannelAdapter {
    override fun invoke(): ChannelAdapter = ChannelAdapter()
}

package com.soldenia.share

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * Shares to WeChat through WeChat's open SDK: a picture, a web page or a text, into a chat
 * (scene 0) or the moments timeline (scene 1). register() before sharing, unregister() when the
 * screen goes. Kotlin, so that callers can name the share type (shareType = 0).
 */
class WeChatShare(context: Context) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)

    fun register() {
        api.registerApp(APP_ID)
    }

    fun unregister() {
        api.unregisterApp()
    }

    fun sharePicture(bitmap: Bitmap, scene: Int) {
        val message = WXMediaMessage(WXImageObject(bitmap))
        message.thumbData = thumbnail(bitmap)
        send("img", message, scene)
    }

    fun shareWebUrl(title: String, desc: String, url: String, scene: Int) {
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = desc
        send("webpage", message, scene)
    }

    fun shareText(text: String, shareType: Int) {
        val message = WXMediaMessage(WXTextObject(text))
        message.description = text
        send("text", message, shareType)
    }

    private fun send(kind: String, message: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = kind + System.currentTimeMillis()
        req.message = message
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /** A JPEG of the picture small enough for WeChat's thumbnail limit (32 KB). */
    private fun thumbnail(bitmap: Bitmap): ByteArray {
        var side = THUMB_SIDE
        while (true) {
            val scale = side.toFloat() / maxOf(bitmap.width, bitmap.height)
            val thumb = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
                maxOf(1, (bitmap.height * scale).toInt()), true)
            val out = ByteArrayOutputStream()
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out)
            if (thumb !== bitmap) thumb.recycle()
            if (out.size() <= WXMediaMessage.THUMB_LENGTH_LIMIT || side <= 16) {
                return out.toByteArray()
            }
            side /= 2
        }
    }

    companion object {
        /** The app's id at WeChat's open platform; the real one is not in these files. */
        const val APP_ID = "wx0000000000000000"
        private const val THUMB_SIDE = 150
    }
}

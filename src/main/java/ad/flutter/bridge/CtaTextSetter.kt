package ad.flutter.bridge

import android.widget.TextView

/** Sets the download-status text on the CTA view. */
class CtaTextSetter(private val ctaView: TextView, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 to 2 pick fixed labels, and any other kind shows the last label.
        when (kind) {
            0 -> ctaView.text = "继续下载"
            1 -> ctaView.text = "立即安装"
            2 -> ctaView.text = "重新下载"
            else -> ctaView.text = "立即打开"
        }
    }
}

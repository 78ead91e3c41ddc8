package settings

/** The image compressor's settings; Dart's showLog sets isDebug. */
object CompressConfig {
    @Volatile
    var isDebug = false
}

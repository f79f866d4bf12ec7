package app.effect

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

/** The model's MD5 is taken from the uri of its file url. */
internal fun ModelInfo.getMD5(): String? = file_url?.uri

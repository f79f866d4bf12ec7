/*
 * Turns effect-platform requests into asynchronous tasks. Most public methods make a fresh UUID
 * task id, register the optional listener under that id with the config's listener manager, commit
 * a task built from the same config and id, and return the id at once. Results can only reach the
 * caller through that listener, and the id is the only link between the committed task and it.
 * Sticker downloads are routed by source to the effect path or the provider-effect path, with
 * their callbacks adapted. Two members work synchronously, on local files and on stored preload
 * records.
 */
package app.effect

import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ProviderEffect
import com.ss.ugc.effectplatform.model.ResourceListModel
import com.ss.ugc.effectplatform.model.net.EffectListPreloadResponse
import com.ss.ugc.effectplatform.model.net.EffectListResponse
import com.ss.ugc.effectplatform.model.net.GifProviderEffectListResponse
import com.ss.ugc.effectplatform.model.net.InfoStickerEffect
import com.ss.ugc.effectplatform.model.net.PreloadEffectModel
import com.ss.ugc.effectplatform.model.net.PreloadedEffectsRecord
import com.ss.ugc.effectplatform.model.net.RecommendSearchWordsResponse
import com.ss.ugc.effectplatform.model.net.SearchEffectResponse
import com.ss.ugc.effectplatform.model.net.SearchEffectResponseV2
import bytedance.speech.main.EffectConfig
import bytedance.speech.main.CachedEffectFetchTask
import bytedance.speech.main.DownloadEffectListTask
import bytedance.speech.main.DownloadProviderEffectTask
import bytedance.speech.main.EffectFileUtils
import bytedance.speech.main.FetchEffectListTask
import bytedance.speech.main.FetchGiphyEffectsTask
import bytedance.speech.main.FetchProviderEffectTask
import bytedance.speech.main.NetworkEffectFetchTask

/**
 * Keeps no state of its own beyond the config, so calls are independent; their effects live in the
 * config's listener manager, task manager and storage.
 */
class EffectRepository(private val effectConfig: EffectConfig) {

    fun fetchEffectListById(
        effectIds: List<String>?,
        extraParams: Map<String, String>?,
        listener: Callback<List<Effect>>? = null
    ): String {
        // A new id per call keeps listeners of concurrent requests apart, even for identical
        // arguments.
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // When taskManager is null nothing is committed, but a listener registered above stays
        // stored under this id.
        effectConfig.taskManager?.commit(
            FetchEffectsByIdsTask(
                effectConfig = effectConfig,
                effectIds = effectIds,
                taskId = taskId,
                extraParams = extraParams
            )
        )
        return taskId
    }

    /**
     * Unlike fetchEffectListById, which uses its own task and yields a plain List<Effect>, this
     * delivers the whole EffectListResponse.
     */
    fun fetchEffectListByEffectId(
        effectIds: List<String>?,
        extraParams: Map<String, String>?,
        listener: Callback<EffectListResponse>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // Same task class as fetchEffectListByResourceId; byResourceId = false makes it treat the
        // ids as effect ids.
        effectConfig.taskManager?.commit(
            FetchEffectListTask(
                effectConfig = effectConfig,
                effectIds = effectIds,
                taskId = taskId,
                extraParams = extraParams,
                byResourceId = false
            )
        )
        return taskId
    }

    fun fetchEffect(
        effect: Effect,
        fromCache: Boolean,
        iFetchEffectListener: IFetchEffectListener? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        // A blank id, including whitespace only, fails at once on the caller's thread, before any
        // listener is registered; the returned id is then tied to no task.
        if (effect.id.isBlank()) {
            iFetchEffectListener?.onFailure(effect, EffectException(10014))
            return taskId
        }
        iFetchEffectListener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // fromCache chooses the task class; both receive the same effect, config and id.
        val task = if (fromCache) {
            CachedEffectFetchTask(effectConfig, effect, taskId)
        } else {
            NetworkEffectFetchTask(effect, effectConfig, taskId)
        }
        effectConfig.taskManager?.commit(task)
        return taskId
    }

    fun fetchEffectListByResourceId(
        resourceIds: List<String>?,
        extraParams: Map<String, String>?,
        listener: Callback<EffectListResponse>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // The resource ids travel in the effectIds parameter, and byResourceId = true tells the
        // task how to read them.
        effectConfig.taskManager?.commit(
            FetchEffectListTask(
                effectConfig = effectConfig,
                effectIds = resourceIds,
                taskId = taskId,
                extraParams = extraParams,
                byResourceId = true
            )
        )
        return taskId
    }

    fun fetchEffectList(
        effectList: List<Effect>,
        extra: DownloadEffectExtra?,
        listListener: Callback<List<Effect>>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listListener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // Works on the given Effect objects rather than on ids, delivering the list through the
        // one list listener.
        effectConfig.taskManager?.commit(
            DownloadEffectListTask(
                effectConfig = effectConfig,
                effectList = effectList,
                taskId = taskId,
                extra = extra
            )
        )
        return taskId
    }

    fun fetchResourceList(
        extraParams: Map<String, String>?,
        listener: Callback<ResourceListModel>?
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        // Commits FetchResourceListTask, while checkResourceList commits FetchResourcesTask; both
        // report a ResourceListModel.
        effectConfig.taskManager?.commit(
            FetchResourceListTask(
                effectConfig = effectConfig,
                taskId = taskId,
                extraParams = extraParams
            )
        )
        return taskId
    }

    fun checkResourceList(
        extraParams: Map<String, String>?,
        listener: Callback<ResourceListModel>?
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            FetchResourcesTask(
                effectConfig = effectConfig,
                taskId = taskId,
                extraParams = extraParams
            )
        )
        return taskId
    }

    /**
     * Download InfoSticker: source 1 is a Loki effect, source 2 a provider effect sticker.
     */
    fun downloadInfoStickerEffect(sticker: InfoStickerEffect, listener: StickerCallback?) {
        // The sticker listener gets no task id, because neither branch returns the id of the task
        // it starts.
        when (sticker.source) {
            1 -> {
                // Source 1 always goes to the network (fromCache = false), so a cached copy is not
                // used on this path.
                fetchEffect(sticker.loki_effect, false, object : IFetchEffectListener {

                    // Left empty, so the sticker listener hears nothing when the fetch starts.
                    override fun onStart(effect: Effect?) {
                    }

                    override fun onSuccess(effect: Effect?) {
                        listener?.onSuccess(sticker)
                    }

                    override fun onFailure(effect: Effect?, exception: EffectException) {
                        listener?.onFailure(sticker, exception)
                    }

                    override fun onProgress(effect: Effect?, progress: Int, extraInfo: Long) {
                        // Progress and extraInfo are passed through unchanged, only rebound from
                        // the Effect to the sticker.
                        listener?.onEffectLoaded(sticker, progress, extraInfo)
                    }
                })
            }
            2 -> {
                // Source 2 uses the private FetchProviderEffectTask path, not the
                // DownloadProviderEffectTask used by downloadProviderEffectList.
                downloadInfoProviderEffect(sticker.sticker, object : IDownloadProviderEffectProgressListener {

                    override fun onSuccess(response: ProviderEffect) {
                        listener?.onSuccess(sticker)
                    }

                    override fun onFailure(effect: ProviderEffect?, exception: EffectException) {
                        listener?.onFailure(sticker, exception)
                    }

                    override fun onProgress(effect: ProviderEffect?, progress: Int, extraInfo: Long) {
                        listener?.onEffectLoaded(sticker, progress, extraInfo)
                    }
                })
            }
            else -> {
                // Any source other than 1 or 2, for example 0 or 3, fails synchronously without
                // creating a task.
                listener?.onFailure(sticker, EffectException(IllegalArgumentException("sticker source illegal")))
            }
        }
    }

    /**
     * Private; reached only from the source-2 sticker branch.
     */
    private fun downloadInfoProviderEffect(
        effect: ProviderEffect,
        listener: IDownloadProviderEffectProgressListener?
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            FetchProviderEffectTask(
                effectConfig = effectConfig,
                effect = effect,
                taskId = taskId
            )
        )
        return taskId
    }

    fun downloadProviderEffectList(
        effect: ProviderEffect,
        listener: IDownloadProviderEffectProgressListener? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            DownloadProviderEffectTask(
                effectConfig = effectConfig,
                effect = effect,
                taskId = taskId
            )
        )
        return taskId
    }

    fun preFetchEffectInfo(
        listener: Callback<EffectListPreloadResponse>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            PreFetchEffectInfoTask(
                effectConfig = effectConfig,
                taskId = taskId
            )
        )
        return taskId
    }

    /**
     * Addresses results by panel; searchEffects takes a searchId in its place.
     */
    @Deprecated("replace with searchEffects()")
    fun searchEffect(
        panel: String,
        keyword: String,
        count: Int,
        cursor: Int,
        extraParams: Map<String, String>?,
        listener: Callback<SearchEffectResponse>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            SearchEffectTask(
                effectConfig = effectConfig,
                panel = panel,
                keyword = keyword,
                count = count,
                cursor = cursor,
                extraParams = extraParams,
                taskId = taskId
            )
        )
        return taskId
    }

    /**
     * giphyIds is one String, passed through unsplit; downloadAfterFetch lets the same task also
     * download what it fetched.
     */
    fun fetchProviderEffectsByGiphyIds(
        giphyIds: String,
        giphyType: String? = null,
        extraParams: Map<String, String>? = null,
        downloadAfterFetch: Boolean = false,
        listener: Callback<GifProviderEffectListResponse>?
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            FetchGiphyEffectsTask(
                effectConfig = effectConfig,
                taskId = taskId,
                giphyIds = giphyIds,
                giphyType = giphyType,
                extraParams = extraParams,
                downloadAfterFetch = downloadAfterFetch
            )
        )
        return taskId
    }

    /**
     * Check ProviderEffect is exist or not.
     * A relative path is first resolved under the root directory, keeping the file extension.
     */
    internal fun isInfoProviderEffectDownloaded(effect: ProviderEffect): Boolean {
        // Absolute paths are checked as they stand; only relative ones are rewritten first.
        if (EffectPathValidator.isRelativePath(effect.path)) {
            val validPath = EffectNameResolver.resolve(effect)
            // A null resolved name gives -1 for both indices, so the name suffix below becomes
            // empty.
            val firstSlashIndex = validPath?.indexOf("/") ?: -1
            val firstDotIndex = validPath?.indexOf(".") ?: -1
            // Example: "abc/def.png" has its slash at 3 and dot at 7, giving ".png"; "a/b.tar.gz"
            // gives ".tar.gz", since the cut starts at the first dot; "file.png" (no slash) and
            // "/x.png" (slash at 0) give "".
            val name = if (firstSlashIndex >= 1 && firstDotIndex > firstSlashIndex) {
                validPath?.substring(
                    firstDotIndex, validPath.length
                ) ?: ""
            } else ""
            // Overwrites effect.path on the caller's object, so later readers see the rooted path,
            // for example rootDir + dir + "42" + ".png".
            effect.path = effectConfig.rootDir + EffectFileUtils.getDir() + effect.id + name
        }
        // Only tests that the path exists; nothing checks what the file holds.
        return EffectFileUtils.exists(effect.path);
    }

    fun recommendSearchWords(
        listener: Callback<RecommendSearchWordsResponse>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            FetchRecommendSearchWordsTask(
                effectConfig = effectConfig,
                taskId = taskId
            )
        )
        return taskId
    }

    /**
     * Same flow as searchEffect, with count and cursor passed to the task unchanged.
     */
    fun searchEffects(
        searchId: String,
        keyword: String,
        count: Int,
        cursor: Int,
        extraParams: Map<String, String>?,
        listener: Callback<SearchEffectResponseV2>? = null
    ): String {
        val taskId = UuidGenerator.newUuid()
        listener?.let {
            effectConfig.listenerManager.putListener(taskId, it)
        }
        effectConfig.taskManager?.commit(
            SearchEffectV2Task(
                effectConfig = effectConfig,
                searchId = searchId,
                keyword = keyword,
                count = count,
                cursor = cursor,
                extraParams = extraParams,
                taskId = taskId
            )
        )
        return taskId
    }

    /**
     * Keeps only whitelisted ids of the stored record, appends the new effects and stores it again.
     */
    fun recordPreloadedEffects(
        effectList: List<PreloadEffectModel>,
        idWhiteList: List<String>
    ) {
        // Both the read and the write go through this holder; when it yields null nothing is read
        // or written.
        val storage = effectConfig.storageHolder.get()

        val recordJson = storage?.getString("preloaded_effects")

        // A blank stored string, a null converter or a parse failure inside runCatching all leave
        // record null, so the old record is dropped.
        val record: PreloadedEffectsRecord? =
            if (!recordJson.isNullOrBlank()) runCatching {
                effectConfig.jsonConverter?.fromJson(
                    recordJson,
                    PreloadedEffectsRecord::class
                )
            }.getOrNull()
                ?.apply {
                    // An empty or null list skips filtering; filter plus toMutableList yields a
                    // list the addAll below can grow.
                    if (!this.effect_list.isNullOrEmpty()) {
                        this.effect_list = this.effect_list
                            ?.filter { idWhiteList.contains(it.effect_id) }
                            ?.toMutableList()
                    }
                } else null

        // Starts a fresh empty record when none was read or its list is null. Example: stored ids
        // [a, b], whitelist [b], new [c] gives [b, c]; new effects are appended without checking
        // for ids already present.
        val finalRecord = (if (record?.effect_list == null) PreloadedEffectsRecord(
            effect_list = arrayListOf()
        )
        else record).apply {
            effect_list?.addAll(effectList)
        }

        // Serialization or storage errors are swallowed here, so the record may silently stay
        // unchanged.
        runCatching {
            effectConfig.jsonConverter?.toJson(finalRecord, PreloadedEffectsRecord::class)?.let {
                effectConfig.storageHolder.get()?.putString("preloaded_effects", it)
            }
        }
    }

}

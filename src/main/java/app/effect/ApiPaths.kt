package app.effect

/**
 * API 路径常量定义
 * 集中管理所有 API 接口地址
 */
object ApiPaths {

    // ========== 贴纸/效果相关路径 ==========

    /** 模型路径 */
    const val modelPath = "/model/api/model"

    /** 贴纸列表路径 */
    const val stickerListPath = "/sticker/list"

    /** 贴纸更新检查路径 */
    const val stickerCheckUpdatePath = "/sticker/checkUpdate"

    /** 贴纸搜索路径 */
    const val stickerSearchPath = "/sticker/search"

    /** 贴纸推荐路径 */
    const val stickerRecommendPath = "/sticker/recommend"

    // ========== v3 效果相关路径 ==========

    /** 效果预加载路径 */
    const val effectPreloadPath = "/v3/effect/preload"

    /** 效果列表路径 */
    const val effectsPath = "/v3/effects"

    /** 检查更新路径 */
    const val checkUpdatePath = "/checkUpdate"

    /** 分类查询路径 */
    const val categoryCheckPath = "/category/check"

    /** 面板查询路径 */
    const val panelCheckPath = "/panel/check"

    /** 滤镜路径 */
    const val filtersPath = "/filters"

    /** 效果收藏路径 */
    const val effectFavoritePath = "/v3/effect/favorite"

    /** 效果列表路径 */
    const val effectListPath = "/v3/effect/list"

    /** 根据资源ID获取效果列表路径 */
    const val effectListByResourceIdPath = "/v3/effect/listByResourceId"

    /** 表情资源路径 */
    const val mojiResourcePath = "/moji/resource"

    /** 表情资源（最新）路径 */
    const val mojiResourceLatestPath = "/moji/resource_lastest"

    // ========== 搜索/推荐相关路径 ==========

    /** 搜索路径 */
    const val searchPath = "/search"

    /** 搜索特效路径 */
    const val searchEffectsPath = "/search/effects"

    /** 搜索推荐路径 */
    const val searchRecommendPath = "/search/recommend"

    /** 贴纸推荐路径 */
    const val stickersRecommendPath = "/stickers/recommend"

    /** 贴纸推荐路径 */
    const val stickersRecommendAltPath = "/stickers/recommend"

    /** 贴纸列表路径 */
    const val stickersListPath = "/stickers/list"

    /** 贴纸搜索路径 */
    const val stickersSearchPath = "/stickers/search"

    // ========== 我的效果 ==========

    /** 我的效果路径 */
    const val myEffectsPath = "/v3/effect/my"

    // ========== 分类/面板相关路径 ==========

    /** 分类效果路径 */
    const val categoryEffectsPath = "/category/effects"

    /** 分类效果v2路径 */
    const val categoryEffectsV2Path = "/category/effects/v2"

    /** 面板信息路径 */
    const val panelInfoPath = "/panel/info"

    /** 面板信息v2路径 */
    const val panelInfoV2Path = "/panel/info/v2"

    /** tidyEffect secId 路径 */
    const val tidyEffectSecIdPath = "/tidyEffect/secId"

    /** 用户已使用贴纸路径 */
    const val userUsedStickerPath = "/user/usedSticker"

    // ========== 模型相关路径 ==========

    /** 模型运算路径 */
    const val modelArithmeticsPath = "/model/api/arithmetics"

    // ========== 其他相关路径 ==========

    /** 热门效果路径 */
    const val hotEffectsPath = "/hoteffects"

}

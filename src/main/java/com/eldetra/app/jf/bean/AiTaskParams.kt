/*
 * Holds every parameter of one AI generation task as a single immutable value: source images,
 * model choice, camera settings and text options. The plans field carries raw Gson JSON rather
 * than typed objects.
 */
package com.eldetra.app.jf.bean

import com.google.gson.JsonArray

/**
 * Callers must pass the first twenty-four properties, though images_info may be null; plans
 * defaults to null and the nine properties after it default to empty strings, so named arguments
 * can set only the ones a task needs.
 */
data class AiTaskParams(
    val images: List<String>,
    val is_case: Int,
    val model_info: ModelInfo,
    val style: String,
    val image_size: String,
    val images_info: List<ParamImageInfo>?,
    val camera_angle: List<String>,
    val camera_style: String,
    val aspect_ratio: String,
    val description: String,
    val size: String,
    val category: String,
    val fabric: String,
    val num: String,
    val language: String,
    val process: String,
    val fashion: String,
    val props: List<String>,
    val prompt: String,
    val clothes_id: String,
    val clothes_image: String,
    val camera_image: String,
    val camera_id: Int,
    val option_id: Int,
    val plans: JsonArray? = null,
    val instruction: String = "",
    val scene: String = "",
    val selling: String = "",
    val template: String = "",
    val video_model: String = "",
    val quality: String = "",
    val duration: String = "",
    val count: String = "",
    val platform: String = ""
)

package com.xiaomi.push

/**
 * App code the minifier put in this package (no Xiaomi class): a role of the risk info provider
 * that nothing calls through this type; it declares nothing of its own.
 */
interface LoadCategoryCoroutine

package com.eldetra.app.jf.bean

/**
 * The circle item a comment is being written for, and its position in the list.
 */
class CommentConfig(val circleItem: CircleItem, val circlePosition: Int)

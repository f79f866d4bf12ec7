/*
 * Implementers expose an optional BaseNode as their footer, which may be null.
 */
package com.chad.library.adapter.base.entity.node

interface NodeFooterImp {

    val footerNode: BaseNode?
}

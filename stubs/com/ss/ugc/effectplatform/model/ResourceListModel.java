/* Stand-in for the ByteDance effect SDK's ResourceListModel (com.ss.ugc.effectplatform, not served): the resource list a fetch answers. */
package com.ss.ugc.effectplatform.model;

public class ResourceListModel {
}

/*
 * Lets a type decide whether a given user member passes its filter.
 */
package com.syremex.hersheypark.interfaces

import com.syremex.hersheypark.models.UserMember

interface FiltersUserMember {
    fun matchesMember(member: UserMember): Boolean
}

/*
 * Lets a type expose its page links. hasNextPage is true only when a response has links and their
 * hasLogin() holds.
 */
package app.content2

import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.dto.VPPageResponse

interface PageLinksHolder<T>
{
  var pageLinks: VPPageLinks?

  object PageLinksHelper
  {
    fun <T> hasNextPage(k: VPPageResponse<T>): Boolean = k.pageLinks != null && k.pageLinks!!.hasLogin()

  }
}

/*
 * Exposes an app-level injector, member scope and scope holder on top of ComponentBase.
 */
package unnamed

internal interface AppComponent : ComponentBase {

    val injector: AppInjector

    val memberScope: MemberScope

    val scopeHolder: ScopeHolder
}

/*
 * Display states that the fragments map to numeric codes before showing or hiding views.
 */
package vn.belrotro.bigoclip.contraints;

public enum ViewState {

	INIT, LOADING, LOADED, LOADINGMORE, EMPTYDATA
}

/*
 * Names three tab transition kinds, with NONE as the no-change case.
 */
package com.lanvalin.official.mreel.model

enum class MReelTabTransitionEnum
{
	NONE,
	ADD,
	DELETE
}

package type;

/**
 * 会員種別
 */
public enum UserTypeEnum {
  /**
   * 一般会員
   */
  general,
  
  /**
   * VIP会員
   */
  vip,
  
  /**
   * テスター
   */
  tester,
}

// stand-in for the OM SDK service script
var omidBridge = {};
